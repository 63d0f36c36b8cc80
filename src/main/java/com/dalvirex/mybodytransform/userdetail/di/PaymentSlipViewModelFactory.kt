package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.payment.slip.UserDetailPaymentSlipViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first argument is the scope's Android context; the other four are typed lookups.
 */
internal object PaymentSlipViewModelFactory : Function2<Scope, ParametersHolder, UserDetailPaymentSlipViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailPaymentSlipViewModel =
      UserDetailPaymentSlipViewModel(p1.androidContext(), p1.get(), p1.get(),
          p1.get(), p1.get())
}
