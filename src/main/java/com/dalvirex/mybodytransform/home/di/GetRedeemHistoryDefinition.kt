/*
 * Builds a GetRedeemHistoryUseCase for Koin, which unlike the other definitions here also needs a
 * GetUserSelectPhaseIdUseCase resolved from scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetRedeemHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetRedeemHistoryDefinition: Function2<Scope, ParametersHolder, GetRedeemHistoryUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetRedeemHistoryUseCase {
        // That nested use case must itself resolve, and GetUserSelectPhaseIdDefinition can
        // construct it.
        return GetRedeemHistoryUseCase(
            errorMapper = scope.get(), userInfoRepository = scope.get(),
            getUserSelectPhaseIdUseCase = scope.get()
        )
    }

}
