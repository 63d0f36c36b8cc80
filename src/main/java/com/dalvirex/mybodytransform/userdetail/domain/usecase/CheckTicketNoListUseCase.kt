package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckTicketNoDomainModel

/** Looks up the tickets of a ticket number; CheckTicketNoListUseCaseImpl asks the server. */
abstract class CheckTicketNoListUseCase(errorMapper: BaseErrorMapper) :
    BaseUseCase<CheckTicketNoListUseCase.Params, CheckTicketNoDomainModel>(errorMapper) {
    data class Params(val ticketNo: String)
}
