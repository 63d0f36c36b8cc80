/*
 * Supplies Koin with a DownloadResultUseCase, wired to the scope's error mapper and user info
 * repository.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.DownloadResultUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadResultDefinition: Function2<Scope, ParametersHolder, DownloadResultUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadResultUseCase {
        // No caller arguments are read, so dependencies come only from the scope.
        return DownloadResultUseCase(errorMapper = scope.get(), userInfoRepository = scope.get())
    }

}
