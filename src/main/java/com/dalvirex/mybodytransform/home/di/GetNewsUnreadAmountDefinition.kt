/*
 * Supplies Koin with a GetNewsUnreadAmountUseCase, resolving its error mapper and news repository
 * from the scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsUnreadAmountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetNewsUnreadAmountDefinition: Function2<Scope, ParametersHolder, GetNewsUnreadAmountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetNewsUnreadAmountUseCase {
        // Resolution fails if either dependency type has no Koin definition.
        return GetNewsUnreadAmountUseCase(errorMapper = scope.get(), newsRepository = scope.get())
    }

}
