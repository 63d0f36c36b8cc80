/*
 * Declares the news reads: the list, one item's detail and the unread count, each suspending and
 * wrapped in ResultWrapper.
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.home.data.model.NewsDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.NewsDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.NewsListDomainModel

interface NewsRepository {
    suspend fun getNewsList(): ResultWrapper<NewsListDomainModel>

    /** Reading a news marks it read for the member. */
    suspend fun getNewsDetail(request: NewsDetailRequest): ResultWrapper<NewsDetailDomainModel>

    /**
     * Only the count comes back, as a bare Int.
     */
    suspend fun getNewsUnreadAmount(): ResultWrapper<Int>
}
