/*
 * Fetches one activity's detail as a use case. The error mapper goes to BaseUseCase, and execute
 * unwraps Params and returns whatever reqActivityDetail answers for the request, with no check or
 * change of its own.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.ActivityDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository

class GetActivityDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: ActivityRepository
) : BaseUseCase<GetActivityDetailUseCase.Params, ActivityDetailDomainModel>(errorMapper) {

    data class Params(val request: ActivityDetailRequest)

    override suspend fun execute(params: Params): ActivityDetailDomainModel = repository.reqActivityDetail(params.request)
}
