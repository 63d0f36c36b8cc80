/*
 * Returns a new SaveUserDetailSelectCoachRequestUseCase on each call, with both constructor
 * arguments looked up in the Koin scope.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSelectCoachRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailSelectCoachRequestUseCaseFactory : (Scope, ParametersHolder) -> SaveUserDetailSelectCoachRequestUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveUserDetailSelectCoachRequestUseCase {
        // Argument types come from the constructor's parameter types, not from parametersHolder.
        return SaveUserDetailSelectCoachRequestUseCase(scope.get(), scope.get())
    }
}
