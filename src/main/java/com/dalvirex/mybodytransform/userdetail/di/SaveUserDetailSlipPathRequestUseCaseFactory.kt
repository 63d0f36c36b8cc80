/*
 * Supplies a SaveUserDetailSlipPathRequestUseCase to Koin, constructing it from two dependencies
 * resolved in the given scope.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSlipPathRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailSlipPathRequestUseCaseFactory : (Scope, ParametersHolder) -> SaveUserDetailSlipPathRequestUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveUserDetailSlipPathRequestUseCase {
        // parametersHolder goes unread; get() resolves each argument by its expected type.
        return SaveUserDetailSlipPathRequestUseCase(scope.get(), scope.get())
    }
}
