/*
 * Builds the competition selection view model from two scope lookups, and if the scope holds no
 * definition for either parameter type, Koin throws during creation instead of returning null.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.competition.UserDetailSelectCompetitionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompetitionViewModelFactory : Function2<Scope, ParametersHolder,
    UserDetailSelectCompetitionViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSelectCompetitionViewModel =
      UserDetailSelectCompetitionViewModel(p1.get(), p1.get())
}
