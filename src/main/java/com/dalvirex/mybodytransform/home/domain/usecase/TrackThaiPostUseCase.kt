/*
 * Asks UserInfoRepository for the tracking states of a list of parcel barcodes, wrapping them in a
 * TrackThaiPostRequest and unwrapping the response with getData().
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.TrackThaiPostRequest
import com.dalvirex.mybodytransform.home.domain.model.TrackThaiPostDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

/**
 * The Thai Post tracking states of the member's parcels, one entry per barcode asked for.
 */
class TrackThaiPostUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: UserInfoRepository
) : BaseUseCase<TrackThaiPostUseCase.Params, List<TrackThaiPostDomainModel>>(errorMapper) {

    /**
     * All barcodes travel in a single request, and an empty list is passed on as it is.
     */
    data class Params(val barcodes: List<String>)

    override suspend fun execute(params: Params): List<TrackThaiPostDomainModel> =
        repository.trackThaiPost(TrackThaiPostRequest(params.barcodes)).getData()
}
