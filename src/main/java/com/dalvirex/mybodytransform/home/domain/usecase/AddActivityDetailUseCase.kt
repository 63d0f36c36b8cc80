/*
 * Sends an activity detail through ActivityRepository as a use case. BaseUseCase receives the
 * error mapper, and execute unwraps Params and passes the request straight to addActivityDetail,
 * returning its answer unchanged.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.AddActivityDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository

class AddActivityDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: ActivityRepository
) : BaseUseCase<AddActivityDetailUseCase.Params, AddActivityDetailDomainModel>(errorMapper) {

    data class Params(val request: AddActivityDetailRequest)

    override suspend fun execute(params: Params): AddActivityDetailDomainModel = repository.addActivityDetail(params.request)
}
