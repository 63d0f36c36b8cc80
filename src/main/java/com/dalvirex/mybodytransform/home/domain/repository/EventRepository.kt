/*
 * Declares the event operations the domain layer calls: listing events, reading and adding one
 * event's details, and scoring it. Each call suspends, takes a request model from the data layer
 * and returns its answer inside ResultWrapper.
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.home.data.model.AddEventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.CalculateEventRequest
import com.dalvirex.mybodytransform.home.data.model.EventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.EventListRequest
import com.dalvirex.mybodytransform.home.domain.model.AddEventDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.CalculateEventDomainModel
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel

interface EventRepository {
    suspend fun getEventList(request: EventListRequest): ResultWrapper<EventListDomainModel>

    suspend fun getEventDetail(request: EventDetailRequest): ResultWrapper<EventDetailDomainModel>

    suspend fun addEventDetail(request: AddEventDetailRequest): ResultWrapper<AddEventDetailDomainModel>

    /**
     * The score and level come back as Strings in CalculateEventDomainModel.
     */
    suspend fun calculateEvent(request: CalculateEventRequest): ResultWrapper<CalculateEventDomainModel>
}
