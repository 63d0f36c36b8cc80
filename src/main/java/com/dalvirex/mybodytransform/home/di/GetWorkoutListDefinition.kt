/*
 * Creates a GetWorkoutListUseCase for Koin from the error mapper and workout repository found in
 * scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWorkoutListDefinition: Function2<Scope, ParametersHolder, GetWorkoutListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWorkoutListUseCase {
        // Each call yields a fresh instance built from scope lookups.
        return GetWorkoutListUseCase(errorMapper = scope.get(), workoutRepository = scope.get())
    }

}
