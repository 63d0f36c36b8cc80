/*
 * Builds HomeViewModel for Koin, filling its ten constructor parameters by scope.get(), each typed
 * by the parameter it fills; changing the parameter count means editing this list.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HomeViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
