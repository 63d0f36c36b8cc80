/*
 * Fetches one news item's detail: the news id from Params is wrapped in a NewsDetailRequest and
 * passed to NewsRepository, and getData() turns the response into the returned
 * NewsDetailDomainModel.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.NewsDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.NewsDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.NewsRepository

class GetNewsDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val newsRepository: NewsRepository
) : BaseUseCase<GetNewsDetailUseCase.Params, NewsDetailDomainModel>(errorMapper) {

    data class Params(val newsId: String)

    /**
     * An empty or unknown newsId is passed on unchanged, since this method does no checking of its
     * own.
     */
    override suspend fun execute(params: Params): NewsDetailDomainModel =
        newsRepository.getNewsDetail(NewsDetailRequest(params.newsId)).getData()
}
