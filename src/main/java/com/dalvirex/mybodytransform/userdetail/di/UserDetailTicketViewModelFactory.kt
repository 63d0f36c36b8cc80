/*
 * Creates the ticket view model for Koin with three dependencies resolved from the scope, each
 * matched by its constructor parameter's type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.ticket.UserDetailTicketViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDetailTicketViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailTicketViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailTicketViewModel =
        UserDetailTicketViewModel(p1.get(), p1.get(), p1.get())
}
