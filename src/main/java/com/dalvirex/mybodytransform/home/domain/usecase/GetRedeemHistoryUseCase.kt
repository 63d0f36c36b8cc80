/*
 * Loads the member's redeem history in two chained steps: GetUserSelectPhaseIdUseCase supplies the
 * phase id, that id becomes the RedeemListRequest sent to UserInfoRepository, and getData()
 * unwraps the result.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.RedeemListRequest
import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

/** The member's redeem history in the selected phase. */
class GetRedeemHistoryUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository,
    private val getUserSelectPhaseIdUseCase: GetUserSelectPhaseIdUseCase
) : BaseUseCase<Unit, GetRedeemHistoryDomainModel>(errorMapper) {

    /**
     * The phase lookup runs first, inside this execute, so an exception it throws ends this call
     * before any history request is made.
     */
    override suspend fun execute(params: Unit): GetRedeemHistoryDomainModel =
        userInfoRepository.getRedeemHistory(RedeemListRequest(getUserSelectPhaseIdUseCase.execute(Unit))).getData()
}
