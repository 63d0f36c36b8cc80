/*
 * Builds a GetUserInfoUseCase for Koin by resolving three dependencies from the given scope, each
 * typed by its constructor position, ignoring p2.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUserInfoUseCaseDefinition: Function2<Scope, ParametersHolder, GetUserInfoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserInfoUseCase {
        return GetUserInfoUseCase(p1.get(),p1.get(), p1.get())
    }
}
