/*
 * Koin factory function creating a GetNewsListUseCase backed by the news repository resolved from
 * scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetNewsListDefinition: Function2<Scope, ParametersHolder, GetNewsListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetNewsListUseCase {
        // params is ignored, so values passed through parametersOf have no effect.
        return GetNewsListUseCase(errorMapper = scope.get(), newsRepository = scope.get())
    }

}
