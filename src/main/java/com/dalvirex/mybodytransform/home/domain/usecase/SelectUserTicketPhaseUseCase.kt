/*
 * Asks the user info repository to select a ticket phase for a package type, building a
 * TicketPhaseRequest from Params and unwrapping the reply with getData into a
 * SelectUserTicketDomainModel.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.TicketPhaseRequest
import com.dalvirex.mybodytransform.home.domain.model.SelectUserTicketDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class SelectUserTicketPhaseUseCase(
    errorMapper: BaseErrorMapper,
    private val getUserInfoRepository: UserInfoRepository
): BaseUseCase<SelectUserTicketPhaseUseCase.Params, SelectUserTicketDomainModel>(errorMapper) {

    override suspend fun execute(params: Params): SelectUserTicketDomainModel {
        // A new request is built on each call from packageType alone, and the value is forwarded
        // without any check.
        return getUserInfoRepository.selectTicketPhase(TicketPhaseRequest(params.packageType)).getData()
    }

    data class Params(val packageType: Int)
}
