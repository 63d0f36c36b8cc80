package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.WorkoutRepository

class GetWorkoutListUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: WorkoutRepository
) : BaseUseCase<Unit, WorkoutListDomainModel>(errorMapper) {

    override suspend fun execute(params: Unit): WorkoutListDomainModel {
        // Takes no input. The repository result is unwrapped with getData here, so callers get the
        // domain model itself.
        return repository.getWorkouts().getData()
    }
}
