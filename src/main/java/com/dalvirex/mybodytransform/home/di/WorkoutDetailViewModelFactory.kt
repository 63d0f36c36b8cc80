/*
 * Builds a WorkoutDetailViewModel for Koin from a GetWorkoutDetailUseCase and the core
 * GetTokenUseCase, both resolved from the calling scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutDetailUseCase
import com.dalvirex.mybodytransform.home.presentation.workout.detail.WorkoutDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkoutDetailViewModelFactory: Function2<Scope, ParametersHolder, WorkoutDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkoutDetailViewModel {
        // Neither lookup forwards the incoming parameters or uses a qualifier, so each gets its
        // type's unqualified definition.
        return WorkoutDetailViewModel(scope.get<GetWorkoutDetailUseCase>(qualifier = null, parameters = null), scope.get<GetTokenUseCase>(qualifier = null, parameters = null))
    }

}
