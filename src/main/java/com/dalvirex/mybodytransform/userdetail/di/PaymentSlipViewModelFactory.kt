package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.payment.slip.UserDetailPaymentSlipViewModel
import org.koin.a.b.b.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first argument comes from b_2.a applied to the scope; the other four are typed lookups.
 */
internal object PaymentSlipViewModelFactory : Function2<Scope, ParametersHolder, UserDetailPaymentSlipViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailPaymentSlipViewModel =
      UserDetailPaymentSlipViewModel(b_2.a(p1), p1.get(), p1.get(),
          p1.get(), p1.get())
}
