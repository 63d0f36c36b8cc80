/*
 * Supplies Koin with a RegisterUserUseCase, filling its two constructor arguments from the scope;
 * resolution fails if either type has no definition.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterUserUseCaseFactory :
    Function2<Scope, ParametersHolder, RegisterUserUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): RegisterUserUseCase = RegisterUserUseCase(p1.get(), p1.get())
}
