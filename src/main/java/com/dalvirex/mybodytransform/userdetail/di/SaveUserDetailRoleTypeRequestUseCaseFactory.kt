/*
 * Builds a SaveUserDetailRoleTypeRequestUseCase from two scope-resolved dependencies, matching
 * Koin's (Scope, ParametersHolder) definition shape.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailRoleTypeRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailRoleTypeRequestUseCaseFactory : (Scope, ParametersHolder) -> SaveUserDetailRoleTypeRequestUseCase {
    /**
     * parametersHolder is never read, so caller-supplied parameters have no effect here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveUserDetailRoleTypeRequestUseCase {
        return SaveUserDetailRoleTypeRequestUseCase(scope.get(), scope.get())
    }
}
