/*
 * Koin definition for the member type selection view model, whose two arguments come from typed
 * scope lookups, so changing a parameter's type needs a matching registration.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.membertype.UserDetailSelectMemberTypeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MemberTypeViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectMemberTypeViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder):
      UserDetailSelectMemberTypeViewModel = UserDetailSelectMemberTypeViewModel(p1.get(), p1.get())
}
