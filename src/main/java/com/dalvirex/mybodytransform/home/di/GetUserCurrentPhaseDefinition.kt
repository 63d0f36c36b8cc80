/*
 * Creates GetUserCurrentPhaseUseCase from the Koin scope; its two arguments resolve by type, so
 * Koin throws if either type has no definition.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetUserCurrentPhaseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserCurrentPhaseDefinition : Function2<Scope, ParametersHolder, GetUserCurrentPhaseUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetUserCurrentPhaseUseCase(scope.get(), scope.get())
}
