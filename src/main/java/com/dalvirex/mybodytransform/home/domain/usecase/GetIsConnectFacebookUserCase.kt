package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UserInfoRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

/**
 * Whether the member's Facebook account is connected, read from the user info of the selected phase.
 */
class GetIsConnectFacebookUserCase(
    errorMapper: BaseErrorMapper,
    private val repository: UserInfoRepository
) : BaseUseCase<Unit, Boolean>(errorMapper) {
    override suspend fun execute(params: Unit): Boolean =
        repository.getUserInfo(UserInfoRequest(repository.getSeasonPhase())).getData().facebookId.isNotEmpty()
}
