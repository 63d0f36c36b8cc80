/*
 * Loads the user's info for the selected phase. It first asks GetUserSelectPhaseIdUseCase for the
 * phase id, then wraps that id in a UserInfoRequest and passes it to the repository.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UserInfoRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel

class GetUserInfoUseCase(
    errorMapper: BaseErrorMapper,
    private val getUserInfoRepository: UserInfoRepository,
    private val getUserSelectPhaseIdUseCase: GetUserSelectPhaseIdUseCase
) : BaseUseCase<Unit, UserInfoDomainModel>(errorMapper) {
    override suspend fun execute(params: Unit): UserInfoDomainModel {
        // This step must come first because the request cannot be built without the phase id.
        val phaseId = getUserSelectPhaseIdUseCase.execute(Unit)
        // The repository result is unwrapped with getData() into a UserInfoDomainModel.
        return getUserInfoRepository.getUserInfo(UserInfoRequest(phaseId)).getData()
    }
}
