/*
 * Matches Koin's definition shape, a scope receiver plus a parameter holder, so this object can
 * act as the definition that creates the business policy view model from two scope lookups.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.policy.business.UserDetailBusinessPolicyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BusinessPolicyViewModelFactory : Function2<Scope, ParametersHolder,
    UserDetailBusinessPolicyViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailBusinessPolicyViewModel =
      UserDetailBusinessPolicyViewModel(p1.get(), p1.get())
}
