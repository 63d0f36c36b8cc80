/*
 * Koin factory function that creates a GetRedeemListUseCase from the scope's error mapper and user
 * info repository.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetRedeemListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetRedeemListDefinition: Function2<Scope, ParametersHolder, GetRedeemListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRedeemListUseCase {
        // Caller parameters are unused, so only scope lookups feed the constructor.
        return GetRedeemListUseCase(errorMapper = scope.get(), userInfoRepository = scope.get())
    }

}
