/*
 * Wraps the forgot-password request as a BaseUseCase built with the shared ErrorMapper;
 * ForgotPasswordViewModel invokes it and gets back Result.Success or Result.Failure.
 */
package com.dalvirex.mybodytransform.login.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.login.data.model.ForgotPasswordRequest
import com.dalvirex.mybodytransform.login.domain.model.ForgotPasswordDomainModel
import com.dalvirex.mybodytransform.login.domain.repository.ReqLoginRepository

class ReqForgotPasswordUseCase(
    errorMapper: ErrorMapper,
    private val repository: ReqLoginRepository
) : BaseUseCase<ForgotPasswordRequest, ForgotPasswordDomainModel>(errorMapper) {
    /**
     * getData turns the repository's ResultWrapper into the plain model that execute must return.
     */
    override suspend fun execute(params: ForgotPasswordRequest): ForgotPasswordDomainModel =
        repository.reqForgotPassword(params).getData()
}
