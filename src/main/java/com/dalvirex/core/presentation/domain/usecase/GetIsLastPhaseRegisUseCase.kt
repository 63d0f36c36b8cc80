/*
 * Reads getIsLastPhaseRegis() from RegisInfoRepository; through invoke, a thrown Exception becomes
 * Result.Failure, keeping its own error when it is a ResultFailureException.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.repository.RegisInfoRepository

class GetIsLastPhaseRegisUseCase(
    errorMapper: ErrorMapper,
    private val regisInfoRepository: RegisInfoRepository
) : BaseUseCase<Unit, Boolean>(errorMapper) {

    override suspend fun execute(params: Unit): Boolean = regisInfoRepository.getIsLastPhaseRegis()
}
