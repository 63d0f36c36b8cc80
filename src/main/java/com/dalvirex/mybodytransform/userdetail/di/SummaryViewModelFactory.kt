/*
 * Koin definition for the summary view model, whose two constructor arguments are resolved from
 * the scope by type on every invocation.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.summary.UserDetailSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SummaryViewModelFactory : Function2<Scope, ParametersHolder, UserDetailSummaryViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSummaryViewModel =
      UserDetailSummaryViewModel(p1.get(), p1.get())
}
