/*
 * Registration as a use case: the caller wraps a UserDetailRequest in Params, and execute, an
 * override from BaseUseCase, returns the RegisterUserDomainModel that getData takes from the
 * repository's result.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

/**
 * The error mapper is only forwarded to the BaseUseCase constructor, so the repository is the one
 * dependency this class uses itself.
 */
class RegisterUserUseCase(
    errorMapper: BaseErrorMapper,
    private val userDetailRequestRepository: UserDetailRequestRepository
) : BaseUseCase<RegisterUserUseCase.Params, RegisterUserDomainModel>(errorMapper) {

    /**
     * Delegates to the repository's registerUser with the whole request and unwraps
     * the result with getData.
     */
    override suspend fun execute(params: Params): RegisterUserDomainModel =
        userDetailRequestRepository.registerUser(params.request).getData()

    /**
     * Params holds the request unchanged; execute passes it on to the repository with no checks
     * here.
     */
    data class Params(val request: UserDetailRequest)
}
