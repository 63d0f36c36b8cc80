/*
 * The pay request as a use case: a ReqToPayRequest wrapped in Params is sent through the
 * repository, and getData turns its result into a ToPayDomainModel.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.ReqToPayRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.ToPayDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

/**
 * BaseUseCase receives the error mapper, and execute touches only the repository.
 */
class ReqToPayUseCase(
    errorMapper: BaseErrorMapper,
    private val userDetailRequestRepository: UserDetailRequestRepository
) : BaseUseCase<ReqToPayUseCase.Params, ToPayDomainModel>(errorMapper) {

    /**
     * Sends the pay request through the repository's reqToPay call and unwraps the result with
     * getData.
     */
    override suspend fun execute(params: Params): ToPayDomainModel =
        userDetailRequestRepository.reqToPay(params.request).getData()

    /**
     * Wrapping the request in Params fits it to BaseUseCase's single Params type argument; no
     * field is added or checked.
     */
    data class Params(val request: ReqToPayRequest)
}
