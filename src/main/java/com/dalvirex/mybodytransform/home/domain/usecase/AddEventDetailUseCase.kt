/*
 * Adds an event detail by passing the wrapped request to the event repository, then turning the
 * repository's result into an AddEventDetailDomainModel with getData; the error mapper goes only
 * to BaseUseCase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.AddEventDetailRequest
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.model.AddEventDetailDomainModel

class AddEventDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: EventRepository
) : BaseUseCase<AddEventDetailUseCase.Params, AddEventDetailDomainModel>(errorMapper) {

    /**
     * Params holds only the request, which reaches addEventDetail unchanged.
     */
    data class Params(val request: AddEventDetailRequest)

    override suspend fun execute(params: Params): AddEventDetailDomainModel =
        repository.addEventDetail(params.request).getData()
}
