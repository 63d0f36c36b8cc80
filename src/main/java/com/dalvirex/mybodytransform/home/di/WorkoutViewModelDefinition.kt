/*
 * Creates WorkoutViewModel for Koin, resolving its one constructor argument from the scope by the
 * parameter's type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.workout.WorkoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkoutViewModelDefinition : Function2<Scope, ParametersHolder, WorkoutViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WorkoutViewModel(scope.get())
}
