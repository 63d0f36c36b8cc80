/*
 * Creates this user detail view model for Koin, resolving its four arguments from the scope in
 * constructor order, each by its own type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.herbalifeId.UserDetailHerbalifeIdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDetailHerbalifeIdViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailHerbalifeIdViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailHerbalifeIdViewModel =
        UserDetailHerbalifeIdViewModel(p1.get(), p1.get(), p1.get(),p1.get())
}
