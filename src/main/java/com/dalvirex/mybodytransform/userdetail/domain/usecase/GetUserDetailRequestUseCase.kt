/*
 * Reads the stored user detail request from the repository with no unwrapping. Other use cases
 * reuse the same fetch logic.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class GetUserDetailRequestUseCase(
    errorMapper: BaseErrorMapper,
    private val userDetailRequestRepository: UserDetailRequestRepository,
) : BaseUseCase<Unit, UserDetailRequest>(errorMapper) {

    override suspend fun execute(params: Unit): UserDetailRequest = fetchUserDetailRequest()

    /**
     * This method is public and does not suspend, so GetUserRegisterInfoUseCase calls it directly
     * instead of going through execute.
     */
    fun fetchUserDetailRequest(): UserDetailRequest {
        return userDetailRequestRepository.getUserDetailRequest()
    }
}
