/*
 * Returns RegisInfoRepository.getIsCurrentSeasonRegis() as a use case; invoking it with Unit gives
 * Result.Success with that Boolean, or Result.Failure when the call throws an Exception.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.repository.RegisInfoRepository

class GetIsCurrentSeasonRegisUseCase(
    errorMapper: ErrorMapper,
    private val regisInfoRepository: RegisInfoRepository
) : BaseUseCase<Unit, Boolean>(errorMapper) {

    override suspend fun execute(params: Unit): Boolean = regisInfoRepository.getIsCurrentSeasonRegis()
}
