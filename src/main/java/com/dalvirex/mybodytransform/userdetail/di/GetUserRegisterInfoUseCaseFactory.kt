/*
 * Creates a GetUserRegisterInfoUseCase for Koin, looking up each of its three dependencies in the
 * scope by the constructor parameter's type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserRegisterInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserRegisterInfoUseCaseFactory :Function2<Scope, ParametersHolder, GetUserRegisterInfoUseCase>{
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserRegisterInfoUseCase =
        GetUserRegisterInfoUseCase(p1.get(), p1.get(), p1.get())
}
