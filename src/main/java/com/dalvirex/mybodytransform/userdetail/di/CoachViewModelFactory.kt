/*
 * Creates the coach selection view model on each invocation, and every get call infers its target
 * type from the constructor parameter it fills.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.coach.UserDetailSelectCoachViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectCoachViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSelectCoachViewModel =
      UserDetailSelectCoachViewModel(p1.get(), p1.get(), p1.get())
}
