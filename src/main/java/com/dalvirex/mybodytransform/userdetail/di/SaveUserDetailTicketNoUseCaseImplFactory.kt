/*
 * Constructs SaveUserDetailTicketNoUseCaseImpl for Koin from two scope-resolved dependencies,
 * shaped as a (Scope, ParametersHolder) function.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailTicketNoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailTicketNoUseCaseImplFactory : (Scope, ParametersHolder) -> SaveUserDetailTicketNoUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveUserDetailTicketNoUseCaseImpl {
        // A missing definition for either argument makes get() throw at construction.
        return SaveUserDetailTicketNoUseCaseImpl(scope.get(), scope.get())
    }
}
