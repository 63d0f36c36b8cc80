/*
 * Builds a GetIsConnectFacebookUserCase for Koin by resolving both constructor arguments from the
 * given scope, each by its declared parameter type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectFacebookUserCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIsConnectFacebookUserDefinition : Function2<Scope, ParametersHolder, GetIsConnectFacebookUserCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetIsConnectFacebookUserCase(scope.get(), scope.get())
}
