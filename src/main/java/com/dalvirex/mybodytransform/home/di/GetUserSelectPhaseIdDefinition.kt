/*
 * Builds the GetUserSelectPhaseIdUseCase that GetRedeemHistoryDefinition requests from scope,
 * using the error mapper and user info repository.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUserSelectPhaseIdDefinition: Function2<Scope, ParametersHolder, GetUserSelectPhaseIdUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserSelectPhaseIdUseCase {
        // Both arguments are resolved by type from the same scope.
        return GetUserSelectPhaseIdUseCase(
            errorMapper = scope.get(), userInfoRepository = scope.get()
        )
    }

}
