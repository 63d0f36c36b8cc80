/*
 * Builds a GetCompetitionTypeUseCase for Koin, resolving both constructor arguments from the scope
 * by their parameter types at call time.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.GetCompetitionTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCompetitionTypeUseCaseFactory :
    Function2<Scope, ParametersHolder, GetCompetitionTypeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetCompetitionTypeUseCase =
        GetCompetitionTypeUseCase(p1.get(), p1.get())
}
