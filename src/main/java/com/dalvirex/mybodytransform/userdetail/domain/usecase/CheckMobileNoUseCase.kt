/*
 * Sends one mobile number to the user detail repository and returns its answer unwrapped by
 * getData; BaseUseCase takes the error mapper.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMobileNoRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMobileNoDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

/** Asks whether a mobile number is already taken; data is "true" when it is. */
class CheckMobileNoUseCase(
    errorMapper: BaseErrorMapper,
    private val userDetailRequestRepository: UserDetailRequestRepository,
) : BaseUseCase<CheckMobileNoUseCase.Params, CheckMobileNoDomainModel>(errorMapper) {

    /**
     * The number goes out exactly as given, with no trimming or format check here, so the server
     * judges what the caller typed.
     */
    override suspend fun execute(params: Params): CheckMobileNoDomainModel =
        userDetailRequestRepository.checkMobileNo(CheckMobileNoRequest(params.mobileNo)).getData()

    data class Params(val mobileNo: String)
}
