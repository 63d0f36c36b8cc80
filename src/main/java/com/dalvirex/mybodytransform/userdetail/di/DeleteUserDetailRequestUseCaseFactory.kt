/*
 * Creates a DeleteUserDetailRequestUseCase for Koin; as a function-typed object it can stand where
 * a definition lambda is expected.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.DeleteUserDetailRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteUserDetailRequestUseCaseFactory : (Scope, ParametersHolder) -> DeleteUserDetailRequestUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteUserDetailRequestUseCase {
        // Both arguments must be resolvable in this scope.
        return DeleteUserDetailRequestUseCase(scope.get(), scope.get())
    }
}
