/*
 * Sends a location update built by the caller: the UpdateLocationRequest in Params goes to
 * UserInfoRepository unchanged, and getData() unwraps the server's reply.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateLocationRequest
import com.dalvirex.mybodytransform.home.domain.model.UpdateLocationDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class UpdateLocationUserCase(
    errorMapper: BaseErrorMapper,
    private val repository: UserInfoRepository
) : BaseUseCase<UpdateLocationUserCase.Params, UpdateLocationDomainModel>(errorMapper) {

    /**
     * Params carries a ready-made request, so every field of the update is filled in by the
     * caller, not here.
     */
    data class Params(val request: UpdateLocationRequest)

    override suspend fun execute(params: Params): UpdateLocationDomainModel =
        repository.updateLocation(params.request).getData()
}
