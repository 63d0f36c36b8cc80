/*
 * Loads the news list, one news detail and the unread count from HomeService, each inside
 * safeApiCall with the io dispatcher and the error mapper. Responses become domain models with 0,
 * empty-string and false defaults.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.home.data.model.NewsDetailRequest
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.NewsDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.NewsListDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.NewsRepository

internal class NewsRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: HomeService
) : NewsRepository {

    override suspend fun getNewsList(): ResultWrapper<NewsListDomainModel> =
        safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.reqNewsList()
            // A null items array gives an empty list, and a news item with no isRead value gets
            // isRead = false.
            NewsListDomainModel(response.status ?: 0, response.message.orEmpty(), response.items?.map {
                NewsListDomainModel.NewsDomainModel(
                    newsId = it.newsId.orEmpty(),
                    title = it.title.orEmpty(),
                    description = it.description.orEmpty(),
                    imageUrl = it.imageUrl.orEmpty(),
                    dateTime = it.dateTime.orEmpty(),
                    isRead = it.isRead ?: false
                )
            } ?: listOf())
        }

    override suspend fun getNewsDetail(request: NewsDetailRequest): ResultWrapper<NewsDetailDomainModel> =
        safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.reqNewsDetail(request)
            // Unlike the list entries, imageUrl and description pass through as they are and may
            // be null, while code, message, title and dateTime get defaults.
            NewsDetailDomainModel(
                code = response.status ?: 0,
                message = response.message.orEmpty(),
                title = response.title.orEmpty(),
                dateTime = response.dateTime.orEmpty(),
                imageUrl = response.imageUrl,
                description = response.description
            )
        }

    override suspend fun getNewsUnreadAmount(): ResultWrapper<Int> =
        safeApiCall(dispatcherProvider.io(), errorMapper) { service.reqNewsUnreadAmount().unreadAmount ?: 0 }
}
