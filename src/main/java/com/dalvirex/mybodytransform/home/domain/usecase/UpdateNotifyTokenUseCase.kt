/*
 * Sends an updated notification token through FirebaseRepository and returns the unwrapped
 * UpdateNotifyTokenDomainModel, passing the error mapper straight to BaseUseCase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.domain.repository.FirebaseRepository
import com.dalvirex.mybodytransform.home.domain.model.UpdateNotifyTokenDomainModel

class UpdateNotifyTokenUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: FirebaseRepository
) : BaseUseCase<UpdateNotifyTokenUseCase.Params, UpdateNotifyTokenDomainModel>(errorMapper) {

    /**
     * A single-field wrapper so the request fits BaseUseCase's parameter type.
     */
    data class Params(val request: UpdateNotifyTokenRequest)

    override suspend fun execute(params: Params): UpdateNotifyTokenDomainModel {
        /**
         * getData() takes the model out of the ResultWrapper; handling of a failed result is left
         * to getData() and BaseUseCase.
         */
        return repository.updateNotifyToken(params.request).getData()
    }
}
