package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fits Koin's definition function type, and each scope.get() resolves one constructor argument by its
 * type.
 */
object GetUserInfoUseCaseDefinition: Function2<Scope, ParametersHolder, GetUserInfoUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserInfoUseCase {
        return GetUserInfoUseCase(scope.get(),scope.get(), scope.get())
    }
}
