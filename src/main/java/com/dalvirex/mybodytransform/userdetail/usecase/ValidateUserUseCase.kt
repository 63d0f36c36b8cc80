/*
 * Sends a UserDetailRequest to the repository's validateUser and unwraps the reply with getData
 * into a RegisterUserDomainModel, so validation shares the registration result model. The request
 * arrives wrapped in Params.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class ValidateUserUseCase(
    errorMapper: BaseErrorMapper,
    userDetailRequestRepository: UserDetailRequestRepository
) : BaseUseCase<ValidateUserUseCase.Params, RegisterUserDomainModel>(errorMapper) {

    private val repository = userDetailRequestRepository

    /**
     * params.request is not checked here, so whatever the caller built is sent to the repository
     * as is.
     */
    override suspend fun execute(params: Params): RegisterUserDomainModel =
        repository.validateUser(params.request).getData()

    /**
     * This wrapper lets the request fit BaseUseCase's single params type argument.
     */
    data class Params(val request: UserDetailRequest)
}
