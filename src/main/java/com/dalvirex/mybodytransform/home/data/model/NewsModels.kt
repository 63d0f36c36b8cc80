package com.dalvirex.mybodytransform.home.data.model

data class NewsDetailRequest(val newsId: String)

data class NewsListDataModel(val status: Int?, val message: String?, val items: List<NewsDataModel>?)

/** One news, in the list or alone as the detail answer. */
data class NewsDataModel(
    val status: Int?,
    val message: String?,
    val newsId: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val dateTime: String?,
    val isRead: Boolean?
)

data class NewsUnreadAmountDataModel(val status: Int?, val message: String?, val unreadAmount: Int?)
