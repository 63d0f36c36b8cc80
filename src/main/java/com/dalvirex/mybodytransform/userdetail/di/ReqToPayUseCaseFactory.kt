/*
 * Builds a ReqToPayUseCase for Koin from two dependencies resolved in the scope by their
 * constructor parameter types.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.ReqToPayUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReqToPayUseCaseFactory : Function2<Scope, ParametersHolder, ReqToPayUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReqToPayUseCase = ReqToPayUseCase(p1.get(), p1.get())
}
