/*
 * Fetches the full news list from NewsRepository with no parameters, and getData() turns the
 * repository's response into the NewsListDomainModel handed to the caller.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.domain.model.NewsListDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.NewsRepository

class GetNewsListUseCase(
    errorMapper: BaseErrorMapper,
    private val newsRepository: NewsRepository
) : BaseUseCase<Unit, NewsListDomainModel>(errorMapper) {

    /**
     * Takes Unit, so each call just requests the whole list again.
     */
    override suspend fun execute(params: Unit): NewsListDomainModel = newsRepository.getNewsList().getData()
}
