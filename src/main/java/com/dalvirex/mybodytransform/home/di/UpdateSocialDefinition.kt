/*
 * Builds UpdateSocialUseCase for Koin, taking both constructor arguments from the scope, each
 * picked by its declared parameter type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.UpdateSocialUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateSocialDefinition : Function2<Scope, ParametersHolder, UpdateSocialUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UpdateSocialUseCase(scope.get(), scope.get())
}
