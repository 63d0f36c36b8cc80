/*
 * Wraps one repository call: the params become a CheckMemberIdRequest, the repository's answer is
 * unwrapped with getData, and BaseUseCase, given the error mapper, runs execute.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMemberIdRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMemberIdDetailModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.CheckHerbalifeIdRepository

/** Checks a member ID (or, with pcFlag, a professional's ID) for the user type step. */
class CheckMemberIdUseCase(
    errorMapper: BaseErrorMapper,
    private val checkHerbalifeIdRepository: CheckHerbalifeIdRepository,
) : BaseUseCase<CheckMemberIdUseCase.Params, CheckMemberIdDetailModel>(errorMapper) {

    /**
     * with(params) lets the four fields be read bare; they go into the request by position, in the
     * order herbalifeId, ticketId, ticketNo, pcFlag.
     */
    override suspend fun execute(params: Params): CheckMemberIdDetailModel = with(params) {
        checkHerbalifeIdRepository.getMemberIdDetail(CheckMemberIdRequest(herbalifeId, ticketId, ticketNo, pcFlag)).getData()
    }

    /**
     * All four are non-null, so a caller without a value for one must still pass some string or
     * flag.
     */
    data class Params(val herbalifeId: String, val ticketId: String, val ticketNo: String, val pcFlag: Boolean)
}
