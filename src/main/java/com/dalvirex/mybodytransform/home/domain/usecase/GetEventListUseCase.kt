/*
 * Loads the event list for one event type. The caller's eventTypeId is paired with a season phase
 * read from UserInfoRepository, and that lookup finishes before EventListRequest is built. The
 * request then goes to EventRepository.getEventList, and its result passes through getData.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.EventListRequest
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel

class GetEventListUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: EventRepository,
    private val userInfoRepository: UserInfoRepository
) : BaseUseCase<GetEventListUseCase.Params, EventListDomainModel>(errorMapper) {

    data class Params(
        val eventTypeId: Int
    )

    override suspend fun execute(params: Params): EventListDomainModel {
        val eventTypeId = params.eventTypeId
        /**
         * The phase always comes from the repository, so two calls with the same eventTypeId send
         * different requests if the stored phase has changed.
         */
        val phaseId = userInfoRepository.getSeasonPhase()

        val request = EventListRequest(
            eventTypeId = eventTypeId,
            phaseId = phaseId
        )

        return repository.getEventList(request).getData()
    }

}
