package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.domain.repository.NewsRepository

/** The number of news the member has not read, for the news tab's badge. */
class GetNewsUnreadAmountUseCase(
    errorMapper: BaseErrorMapper,
    private val newsRepository: NewsRepository
) : BaseUseCase<Unit, Int>(errorMapper) {

    override suspend fun execute(params: Unit): Int = newsRepository.getNewsUnreadAmount().getData()
}
