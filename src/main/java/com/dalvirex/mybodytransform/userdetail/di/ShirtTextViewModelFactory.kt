package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.shirttext.UserDetailSelectShirtTextViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameter order in the constructor decides which type each get() call requests from the scope.
 */
internal object ShirtTextViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectShirtTextViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserDetailSelectShirtTextViewModel =
      UserDetailSelectShirtTextViewModel(scope.get(), scope.get())
}
