package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.coach.UserDetailSelectCoachViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each of the three arguments is resolved by type; a missing definition makes Koin throw.
 */
internal object CoachViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSelectCoachViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserDetailSelectCoachViewModel =
      UserDetailSelectCoachViewModel(scope.get(), scope.get(), scope.get())
}
