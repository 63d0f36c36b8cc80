/*
 * Builds the payment view model from seven scope lookups, each resolved by the type of the
 * constructor parameter it fills, so all seven types must be registered.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.payment.UserDetailPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentViewModelFactory : Function2<Scope, ParametersHolder, UserDetailPaymentViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailPaymentViewModel = UserDetailPaymentViewModel(p1
      .get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
