/*
 * Koin factory function producing a GetWorkoutDetailUseCase wired to the scope's error mapper and
 * workout repository.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWorkoutDetailDefinition: Function2<Scope, ParametersHolder, GetWorkoutDetailUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWorkoutDetailUseCase {
        // Koin throws if either dependency is missing, and params is not read.
        return GetWorkoutDetailUseCase(errorMapper = scope.get(), workoutRepository = scope.get())
    }

}
