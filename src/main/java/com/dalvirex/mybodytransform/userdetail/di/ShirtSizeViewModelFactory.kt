/*
 * Definition for the shirt size selection view model that fetches its three dependencies from the
 * scope, and each call to invoke constructs a new instance.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.shirtsize.UserDetailSelectShirtSizeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShirtSizeViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectShirtSizeViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSelectShirtSizeViewModel =
      UserDetailSelectShirtSizeViewModel(p1.get(), p1.get(), p1
      .get())
}
