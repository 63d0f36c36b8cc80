/*
 * Runs one event calculation: the request in Params goes to EventRepository.calculateEvent, and
 * getData turns that call's result into the CalculateEventDomainModel that is returned.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.CalculateEventRequest
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.model.CalculateEventDomainModel

class CalculateEventUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: EventRepository,
) : BaseUseCase<CalculateEventUseCase.Params, CalculateEventDomainModel>(errorMapper) {

    /**
     * Params only carries a request the caller has already built; the use case does not change it.
     */
    data class Params(
        val request: CalculateEventRequest
    )

    override suspend fun execute(params: Params): CalculateEventDomainModel =
        repository.calculateEvent(params.request).getData()
}
