/*
 * Produces SaveUserDetailAddressUseCaseImpl instances for Koin, resolving its two dependencies
 * from the calling scope and ignoring parameters.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailAddressUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailAddressUseCaseImplFactory : (Scope, ParametersHolder) -> SaveUserDetailAddressUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveUserDetailAddressUseCaseImpl {
        // If either type has no definition in reach, get() throws.
        return SaveUserDetailAddressUseCaseImpl(scope.get(), scope.get())
    }
}
