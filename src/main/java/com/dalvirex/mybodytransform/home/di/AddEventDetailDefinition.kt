/*
 * Koin factory function that builds an AddEventDetailUseCase, resolving both of its constructor
 * dependencies from the calling scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.AddEventDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddEventDetailDefinition: Function2<Scope, ParametersHolder, AddEventDetailUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddEventDetailUseCase {
        // Each get() resolves by the declared parameter type, and params is unused.
        return AddEventDetailUseCase(errorMapper = scope.get(), repository = scope.get())
    }

}
