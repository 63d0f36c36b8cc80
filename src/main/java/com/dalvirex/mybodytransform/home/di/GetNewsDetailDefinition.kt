/*
 * Builds a GetNewsDetailUseCase for Koin using the scope's error mapper and news repository.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetNewsDetailDefinition: Function2<Scope, ParametersHolder, GetNewsDetailUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetNewsDetailUseCase {
        // A new instance is constructed on every call to invoke.
        return GetNewsDetailUseCase(errorMapper = scope.get(), newsRepository = scope.get())
    }

}
