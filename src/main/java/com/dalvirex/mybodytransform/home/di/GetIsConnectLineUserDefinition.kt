/*
 * Supplies Koin with a GetIsConnectLineUserCase, filling its two constructor arguments through
 * scope.get(), which picks each binding by parameter type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectLineUserCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIsConnectLineUserDefinition : Function2<Scope, ParametersHolder, GetIsConnectLineUserCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetIsConnectLineUserCase(scope.get(), scope.get())
}
