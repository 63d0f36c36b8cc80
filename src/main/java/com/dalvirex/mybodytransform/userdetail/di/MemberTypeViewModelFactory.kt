package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.membertype.UserDetailSelectMemberTypeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition: both constructor arguments are looked up in the scope by their declared types.
 */
internal object MemberTypeViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectMemberTypeViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder):
      UserDetailSelectMemberTypeViewModel = UserDetailSelectMemberTypeViewModel(scope.get(), scope.get())
}
