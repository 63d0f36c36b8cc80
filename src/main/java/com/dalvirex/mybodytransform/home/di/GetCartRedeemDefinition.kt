/*
 * Koin factory function for GetCartRedeemUseCase, with both dependencies looked up in the scope
 * passed at resolution time.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetCartRedeemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCartRedeemDefinition: Function2<Scope, ParametersHolder, GetCartRedeemUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCartRedeemUseCase {
        // The target type of each get() is inferred from the named constructor argument.
        return GetCartRedeemUseCase(errorMapper = scope.get(), userInfoRepository = scope.get())
    }

}
