/*
 * Loads one event's detail: the request wrapped in Params goes to EventRepository.getEventDetail,
 * and the result is passed through getData before it is returned; the error mapper is handed only
 * to BaseUseCase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.EventDetailRequest
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel

class GetEventDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: EventRepository
) : BaseUseCase<GetEventDetailUseCase.Params, EventDetailDomainModel>(errorMapper) {

    data class Params(
        val request: EventDetailRequest
    )

    /**
     * Nothing is validated here, so whatever EventDetailRequest holds reaches the repository as
     * is.
     */
    override suspend fun execute(params: Params): EventDetailDomainModel {
        return repository.getEventDetail(params.request).getData()
    }

}
