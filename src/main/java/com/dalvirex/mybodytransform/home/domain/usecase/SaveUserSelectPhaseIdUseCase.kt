/*
 * Stores the user's chosen season phase id through the user info repository; Params carries the id
 * into execute, which returns nothing.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class SaveUserSelectPhaseIdUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository
): BaseUseCase<SaveUserSelectPhaseIdUseCase.Params, Unit>(errorMapper) {

    override suspend fun execute(params: Params) {
        // The id is forwarded unchanged, with no range or validity check here.
        userInfoRepository.saveSeasonPhase(params.seasonPhaseId)
    }

    data class Params(val seasonPhaseId: Int)
}
