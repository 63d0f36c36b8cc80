/*
 * Forwards a CheckUpdatePayRequest, wrapped in Params, to the repository's checkUpdatePay and
 * returns the reply unwrapped by getData as a CheckUpdatePayDomainModel. The error mapper is
 * passed unchanged to BaseUseCase.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.CheckUpdatePayRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckUpdatePayDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class CheckUpdatePayUseCase(
    errorMapper: BaseErrorMapper,
    userDetailRequestRepository: UserDetailRequestRepository
) : BaseUseCase<CheckUpdatePayUseCase.Params, CheckUpdatePayDomainModel>(errorMapper) {

    /**
     * Holds the injected repository under a shorter name, and only execute reads it.
     */
    private val repository = userDetailRequestRepository

    override suspend fun execute(params: Params): CheckUpdatePayDomainModel =
        repository.checkUpdatePay(params.request).getData()

    /**
     * This wrapper lets the request fit BaseUseCase's single params type argument. As a data
     * class, two Params with equal requests compare equal.
     */
    data class Params(val request: CheckUpdatePayRequest)
}
