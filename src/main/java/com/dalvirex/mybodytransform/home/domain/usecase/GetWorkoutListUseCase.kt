/*
 * Fetches the workout list from the workout repository as a use case that takes no input,
 * unwrapping the repository's reply with getData before returning it.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.WorkoutRepository

class GetWorkoutListUseCase(
    errorMapper: BaseErrorMapper,
    private val workoutRepository: WorkoutRepository
) : BaseUseCase<Unit, WorkoutListDomainModel>(errorMapper) {

    override suspend fun execute(params: Unit): WorkoutListDomainModel {
        // getData is applied to the repository reply so callers receive the WorkoutListDomainModel
        // itself instead of the wrapper type the repository returns.
        return workoutRepository.reqWorkoutList().getData()
    }
}

/** The module lists name the same use case under this name too. */
typealias WorkoutListUseCase = GetWorkoutListUseCase
