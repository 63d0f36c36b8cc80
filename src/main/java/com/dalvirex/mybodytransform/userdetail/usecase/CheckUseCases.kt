/*
 * Use cases that check a ticket number, an ID or a coach ID, and that fetch competition and role
 * types. Each one builds a request object from its parameters, calls one repository method and
 * unwraps the ResultWrapper with getData(); the error mapper is handed to the base class. Only
 * CheckCoachIdUseCase also reads the stored user detail request, to add its ticket number, so that
 * number must be saved before the coach check runs.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.CheckHerbalifeIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckTicketNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CompetitionTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqRoleTypeRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckCoachIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckHerbalifeIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckTicketNoDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CompetitionTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.CheckHerbalifeIdRepository
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckTicketNoListUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.CheckCoachIdRequest as CoachIdRequest

/**
 * The base class and its Params come from the domain layer; this class only supplies the
 * repository call.
 */
class CheckTicketNoListUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    CheckTicketNoListUseCase(errorMapper) {
    override suspend fun execute(params: Params): CheckTicketNoDomainModel =
        repository.checkTicketNoList(CheckTicketNoRequest(params.ticketNo)).getData()
}

class CheckHerbalifeIdUseCase(errorMapper: BaseErrorMapper, private val repository: CheckHerbalifeIdRepository) :
    BaseUseCase<CheckHerbalifeIdUseCase.CheckHerbalifeIdParams, CheckHerbalifeIdDomainModel>(errorMapper) {
    override suspend fun execute(params: CheckHerbalifeIdParams): CheckHerbalifeIdDomainModel = with(params) {
        // The four parameters go to the request in the order herbalifeId, ticketId, ticketNo,
        // pcFlag.
        repository.getHerbalifeIdDetail(CheckHerbalifeIdRequest(herbalifeId, ticketId, ticketNo, pcFlag)).getData()
    }

    /**
     * pcFlag defaults to false, so callers that leave it out send the non-PC check. The other
     * three fields are required and non-null.
     */
    data class CheckHerbalifeIdParams(val herbalifeId: String, val ticketId: String, val ticketNo: String, val pcFlag: Boolean = false)
}

/** Checks a coach ID against the ticket number kept in the stored request. */
class CheckCoachIdUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: CheckHerbalifeIdRepository,
    private val userDetailRequestRepository: UserDetailRequestRepository,
) : BaseUseCase<CheckCoachIdUseCase.CheckCoachIdRequest, CheckCoachIdDomainModel>(errorMapper) {
    /**
     * The stored request is read while the request object is built, before the remote check is
     * called. Its ticketNo is passed on as it stands.
     */
    override suspend fun execute(params: CheckCoachIdRequest): CheckCoachIdDomainModel =
        repository.getCoachIdDetail(CoachIdRequest(params.coachId, userDetailRequestRepository.getUserDetailRequest().ticketNo)).getData()

    /**
     * This has the same name as the data-layer CheckCoachIdRequest, which the file imports as
     * CoachIdRequest to keep the two apart.
     */
    data class CheckCoachIdRequest(val coachId: String)
}

class GetCompetitionTypeUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<GetCompetitionTypeUseCase.GetCompetitionTypeParams, CompetitionTypeDomainModel>(errorMapper) {
    override suspend fun execute(params: GetCompetitionTypeParams): CompetitionTypeDomainModel =
        repository.getCompetitionType(CompetitionTypeRequest(params.herbalifeId)).getData()

    /**
     * A null ID is passed on unchanged to CompetitionTypeRequest.
     */
    data class GetCompetitionTypeParams(val herbalifeId: String?)
}

/** The role types the member found by the keyword (a Herbalife ID or an e-mail) already holds. */
class GetRoleTypeUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<GetRoleTypeUseCase.GetRoleTypeParams, RoleTypeDomainModel>(errorMapper) {
    override suspend fun execute(params: GetRoleTypeParams): RoleTypeDomainModel =
        repository.reqRoleType(ReqRoleTypeRequest(params.keyword)).getData()

    /**
     * The keyword may be null and is passed on unchanged to ReqRoleTypeRequest.
     */
    data class GetRoleTypeParams(val keyword: String?)
}
