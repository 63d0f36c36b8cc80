/*
 * Fetches one workout's detail by id from WorkoutRepository: the id from Params is wrapped in a
 * WorkoutDetailRequest, and getData() unwraps the response into WorkoutDetailDomainModel.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailDomainModel
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailRequest
import com.dalvirex.mybodytransform.home.domain.repository.WorkoutRepository

class GetWorkoutDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val workoutRepository: WorkoutRepository
) : BaseUseCase<GetWorkoutDetailUseCase.Params, WorkoutDetailDomainModel>(errorMapper) {

    data class Params(val workoutId: String)

    /**
     * reqWorkoutDetail is the only repository call, so each execute makes one request for the
     * given workoutId.
     */
    override suspend fun execute(params: Params): WorkoutDetailDomainModel =
        workoutRepository.reqWorkoutDetail(WorkoutDetailRequest(params.workoutId)).getData()
}
