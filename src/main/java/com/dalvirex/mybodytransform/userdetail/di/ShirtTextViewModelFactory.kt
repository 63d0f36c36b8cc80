/*
 * Creates the shirt text selection view model with two dependencies resolved from the given scope,
 * each typed by the constructor parameter at its position.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.shirttext.UserDetailSelectShirtTextViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShirtTextViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectShirtTextViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSelectShirtTextViewModel =
      UserDetailSelectShirtTextViewModel(p1.get(), p1.get())
}
