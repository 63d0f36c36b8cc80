package com.dalvirex.mybodytransform.home.domain.model

/** code and message are the answer's status and message; list holds the categories. */
data class ActivityDetailDomainModel(
    val code: Int,
    val message: String,
    val list: List<ActivityCateDetailDomainModel>
) {
    /** status: 0 coming soon, 1 now, 2 done. */
    data class ActivityCateDetailDomainModel(
        val id: String,
        val name: String,
        val description: String,
        val imageUrl: String,
        val icon: String,
        val link: String,
        val color: String,
        val status: Int,
        val isLocked: Boolean,
        val dataTypes: List<DataTypeDomainModel>
    )
}

data class AddActivityDetailDomainModel(val code: Int, val message: String)
