/*
 * Builds SaveUserDetailShirtGenderUseCaseImpl for Koin, resolving both constructor dependencies
 * from the scope passed to invoke.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailShirtGenderUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailShirtGenderUseCaseImplFactory : (Scope, ParametersHolder) -> SaveUserDetailShirtGenderUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveUserDetailShirtGenderUseCaseImpl {
        // Injection parameters are ignored; both dependencies must be defined.
        return SaveUserDetailShirtGenderUseCaseImpl(scope.get(), scope.get())
    }
}
