/*
 * Koin factory function that builds a CheckRedeemUseCase from the error mapper and user info
 * repository in scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.CheckRedeemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckRedeemDefinition: Function2<Scope, ParametersHolder, CheckRedeemUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckRedeemUseCase {
        // Koin throws here if either type has no definition.
        return CheckRedeemUseCase(errorMapper = scope.get(), userInfoRepository = scope.get())
    }

}
