/*
 * Reads the user's current phase from the user-info repository and returns it as a
 * CurrentPhaseDomainModel. It takes no input, so its parameter type is Unit.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class GetUserCurrentPhaseUseCase(
    errorMapper: BaseErrorMapper,
    private val getUserInfoRepository: UserInfoRepository
) : BaseUseCase<Unit, CurrentPhaseDomainModel>(errorMapper) {
    override suspend fun execute(params: Unit): CurrentPhaseDomainModel {
        // getData() unwraps the repository result, and errorMapper only goes to BaseUseCase.
        return getUserInfoRepository.getCurrentPhase().getData()
    }
}
