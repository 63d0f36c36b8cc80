/*
 * Builds SaveUserDetailShirtSizeUseCaseImpl for Koin with two dependencies fetched from the
 * invoking scope.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailShirtSizeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserDetailShirtSizeUseCaseImplFactory : (Scope, ParametersHolder) -> SaveUserDetailShirtSizeUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveUserDetailShirtSizeUseCaseImpl {
        // A new instance is constructed per invoke; parameters stay unused.
        return SaveUserDetailShirtSizeUseCaseImpl(scope.get(), scope.get())
    }
}
