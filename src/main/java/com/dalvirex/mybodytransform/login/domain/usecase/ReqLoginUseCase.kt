/*
 * Wraps the login request as a BaseUseCase built with the shared ErrorMapper; LoginViewModel
 * invokes it and branches on the Result.Success or Result.Failure it gets back.
 */
package com.dalvirex.mybodytransform.login.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.login.data.model.LoginRequest
import com.dalvirex.mybodytransform.login.domain.model.LoginDomainModel
import com.dalvirex.mybodytransform.login.domain.repository.ReqLoginRepository

class ReqLoginUseCase(
    errorMapper: ErrorMapper,
    private val repository: ReqLoginRepository
) : BaseUseCase<LoginRequest, LoginDomainModel>(errorMapper) {
    /**
     * getData yields the LoginDomainModel from the repository's ResultWrapper.
     */
    override suspend fun execute(params: LoginRequest): LoginDomainModel = repository.reqLogin(params).getData()
}
