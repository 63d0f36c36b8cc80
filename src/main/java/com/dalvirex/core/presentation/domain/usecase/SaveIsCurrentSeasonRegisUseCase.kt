/*
 * Saves the current-season registration flag through RegisInfoRepository. Its Result carries Unit,
 * so a caller learns only whether the save failed.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.repository.RegisInfoRepository

class SaveIsCurrentSeasonRegisUseCase(
    errorMapper: ErrorMapper,
    private val regisInfoRepository: RegisInfoRepository
) : BaseUseCase<Boolean, Unit>(errorMapper) {
    override suspend fun execute(params: Boolean) = regisInfoRepository.saveIsCurrentSeasonRegis(params)
}
