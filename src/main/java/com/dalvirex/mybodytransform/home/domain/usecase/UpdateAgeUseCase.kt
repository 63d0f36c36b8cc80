/*
 * Updates the user's age through UserInfoRepository and returns the unwrapped
 * UpdateAgeDomainModel, passing the error mapper straight to BaseUseCase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateAgeRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.UpdateAgeDomainModel

class UpdateAgeUseCase(
    errorMapper: BaseErrorMapper,
    private val getUserInfoRepository: UserInfoRepository
) : BaseUseCase<UpdateAgeUseCase.Params, UpdateAgeDomainModel>(errorMapper) {
    /**
     * Wraps the request so it fits the single Params type that BaseUseCase expects.
     */
    data class Params(val request: UpdateAgeRequest)
    /**
     * getData() takes the model out of the repository's wrapped result, so callers receive a bare
     * UpdateAgeDomainModel.
     */
    override suspend fun execute(params: Params): UpdateAgeDomainModel = getUserInfoRepository.updateAge(params.request).getData()
}
