/*
 * Builds the success view model with its no-argument constructor, so this definition needs nothing
 * registered in the scope.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.success.UserDetailSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SuccessViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSuccessViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSuccessViewModel = UserDetailSuccessViewModel()
}
