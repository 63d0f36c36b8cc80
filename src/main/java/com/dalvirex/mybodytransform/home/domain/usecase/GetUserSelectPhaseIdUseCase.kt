/*
 * Returns the selected phase id as an Int, read from the repository's getSeasonPhase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class GetUserSelectPhaseIdUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository
) : BaseUseCase<Unit, Int>(errorMapper) {

    override suspend fun execute(params: Unit): Int {
        // The value is returned as is, without getData(); GetUserInfoUseCase uses it as its
        // request's phase id.
        return userInfoRepository.getSeasonPhase()
    }
}
