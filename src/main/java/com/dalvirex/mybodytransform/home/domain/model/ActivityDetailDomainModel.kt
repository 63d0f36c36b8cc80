package com.dalvirex.mybodytransform.home.domain.model

/** code and message are the answer's status and message; list holds the categories. */
data class ActivityDetailDomainModel(
    val code: Int,
    val message: String,
    val list: List<ActivityCateDetailDomainModel>
) {
    /** count is the status (0 coming soon, 1 now, 2 done) and selected tells it is locked. */
    data class ActivityCateDetailDomainModel(
        val id: String,
        val name: String,
        val description: String,
        val image: String,
        val icon: String,
        val link: String,
        val color: String,
        val count: Int,
        val selected: Boolean,
        val dataTypes: List<DataTypeDomainModel>
    ) {
        val imageUrl: String get() = image
        val status: Int get() = count
        val isLocked: Boolean get() = selected
    }
}

data class AddActivityDetailDomainModel(val code: Int, val message: String)
