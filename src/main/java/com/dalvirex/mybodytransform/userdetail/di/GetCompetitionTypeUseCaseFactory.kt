package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.GetCompetitionTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Reordering constructor parameters needs no change here, since each get() infers its own type.
 */
internal object GetCompetitionTypeUseCaseFactory :
    Function2<Scope, ParametersHolder, GetCompetitionTypeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCompetitionTypeUseCase =
        GetCompetitionTypeUseCase(scope.get(), scope.get())
}
