package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetProvinceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new GetProvinceUseCase on each call; each get() infers its type from the constructor
 * parameter.
 */
internal object GetProvinceUseCaseFactory : Function2<Scope, ParametersHolder, GetProvinceUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetProvinceUseCase = GetProvinceUseCase(scope.get(), scope.get())

}
