/*
 * Builds UserDetailViewModel for Koin, resolving its three constructor arguments from the scope by
 * type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.UserDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDetailViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailViewModel = UserDetailViewModel(p1.get(), p1.get(), p1.get())
}
