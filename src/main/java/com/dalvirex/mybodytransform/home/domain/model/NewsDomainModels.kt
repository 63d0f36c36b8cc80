package com.dalvirex.mybodytransform.home.domain.model

data class NewsListDomainModel(val code: Int, val message: String, val newsList: List<NewsDomainModel>) {
    // The view model checks the list under this name.
    val items: List<NewsDomainModel> get() = newsList

    data class NewsDomainModel(
        val newsId: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val dateTime: String,
        val isRead: Boolean
    )
}

/** code and message are the answer's status and message. */
data class NewsDetailDomainModel(
    val code: Int,
    val message: String,
    val title: String,
    val dateTime: String,
    val imageUrl: String?,
    val description: String?
)
