/*
 * Creates a SaveUserDetailSelectCompetitionRequestUseCase from two dependencies the Koin scope
 * provides; its function type lets it serve directly as a definition.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSelectCompetitionRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailSelectCompetitionRequestUseCaseFactory : (Scope, ParametersHolder) -> SaveUserDetailSelectCompetitionRequestUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveUserDetailSelectCompetitionRequestUseCase {
        // Because each get() is inferred per slot, reordering constructor parameters needs no
        // change here.
        return SaveUserDetailSelectCompetitionRequestUseCase(scope.get(), scope.get())
    }
}
