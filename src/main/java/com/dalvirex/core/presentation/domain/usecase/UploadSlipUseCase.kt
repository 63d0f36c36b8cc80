/*
 * Files an uploaded slip. execute first asks the repository for the selected phase id, then builds
 * an UpdateSlipRequest and unwraps the update's ResultWrapper with getData. The phase lookup
 * always runs before the update. A Failure from the update throws, so no UpdateSlipDomainModel is
 * returned for it.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.data.mapper.UpdateSlipRequest
import com.dalvirex.core.presentation.domain.model.UpdateSlipDomainModel
import com.dalvirex.core.presentation.domain.repository.UploadFileRepository

class UploadSlipUseCase(
    errorMapper: ErrorMapper,
    private val repository: UploadFileRepository
) : BaseUseCase<UploadSlipUseCase.UploadSlipParams, UpdateSlipDomainModel>(errorMapper) {

    /**
     * url goes into the request's slipPath field unchanged.
     */
    data class UploadSlipParams(val url: String)

    /**
     * The slip is filed for the phase the user has selected.
     */
    override suspend fun execute(params: UploadSlipParams): UpdateSlipDomainModel =
        repository.updateSlip(UpdateSlipRequest(repository.getUserSelectPhaseId(), params.url)).getData()
}
