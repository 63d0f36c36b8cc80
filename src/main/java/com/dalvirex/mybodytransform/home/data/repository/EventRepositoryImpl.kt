/*
 * Serves the event screens by calling HomeService and turning each response body into a domain
 * model. Each of the four methods passes the io dispatcher and the shared error mapper to
 * safeApiCall, together with a block that makes the call and maps the body. Null status becomes 0,
 * null text becomes empty and null lists become empty. getEventDetail is the exception: it copies
 * most nullable values across unchanged.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.home.data.model.AddEventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.CalculateEventRequest
import com.dalvirex.mybodytransform.home.data.model.EventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.EventListRequest
import com.dalvirex.mybodytransform.home.data.model.toDomain
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.AddEventDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.CalculateEventDomainModel
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository

internal class EventRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: HomeService
) : EventRepository {

    override suspend fun getEventList(request: EventListRequest): ResultWrapper<EventListDomainModel> =
        safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.reqEventList(request)
            EventListDomainModel(
                code = response.status ?: 0,
                message = response.message.orEmpty(),
                eventList = response.events?.map {
                    EventListDomainModel.EventDomainModel(
                        eventId = it.eventId.orEmpty(),
                        title = it.title.orEmpty(),
                        imageUrl = it.imageUrl.orEmpty(),
                        status = it.status ?: 0,
                        isUnlocked = it.isUnlocked ?: false,
                        isPassed = it.isPassed ?: false,
                        message = it.message.orEmpty()
                    )
                } ?: listOf()
            )
        }

    override suspend fun getEventDetail(request: EventDetailRequest): ResultWrapper<EventDetailDomainModel> =
        safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.reqEventDetail(request)
            // Builds the detail by no-argument construction followed by property assignment.
            // Status is turned into text, so 3 becomes "3" and null stays null, while the other
            // values pass through, null included.
            EventDetailDomainModel().apply {
                headline = response.status?.toString()
                subtitle = response.message
                caption = response.eventId
                note = response.eventDetail
                category = response.messageSubmit
                visible = response.sendFlag
                sections = response.dataCateList?.map { it.toDomain() } ?: listOf()
            }
        }

    override suspend fun addEventDetail(request: AddEventDetailRequest): ResultWrapper<AddEventDetailDomainModel> =
        safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.addEventDetail(request)
            // addEventDetail and calculateEvent read the same EventResultDataModel type but keep
            // different fields: here status, message and eventId, with 0 and empty-string
            // defaults.
            AddEventDetailDomainModel(response.status ?: 0, response.message.orEmpty(), response.eventId.orEmpty())
        }

    override suspend fun calculateEvent(request: CalculateEventRequest): ResultWrapper<CalculateEventDomainModel> =
        safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.calculateEvent(request)
            CalculateEventDomainModel(
                response.status ?: 0, response.message.orEmpty(), response.score.orEmpty(), response.level.orEmpty()
            )
        }
}
