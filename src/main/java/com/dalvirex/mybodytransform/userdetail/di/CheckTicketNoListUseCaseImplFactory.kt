/*
 * Builds a fresh CheckTicketNoListUseCaseImpl on each invoke, taking both dependencies from the
 * Koin scope.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.CheckTicketNoListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckTicketNoListUseCaseImplFactory : (Scope, ParametersHolder) -> CheckTicketNoListUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckTicketNoListUseCaseImpl {
        // Koin infers each get() type from the constructor parameter it fills.
        return CheckTicketNoListUseCaseImpl(scope.get(), scope.get())
    }
}
