/*
 * Supplies a ViewModelProvider.Factory for ProfileRedeemViewModel. On each call it resolves the
 * owner, then asks the Koin scope, through pickFactory, for a factory built from that owner's
 * store and state registry.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import androidx.lifecycle.ViewModelProvider
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import com.dalvirex.mybodytransform.userdetail.presentation.pickFactory

class ViewModelFactoryProvider(
  private val ownerProvider: kotlin.jvm.functions.Function0<ViewModelOwner>,
  private val scope: Scope,
): kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory {
    // The owner is resolved here, not when the provider is built, so it is looked up only when a
    // factory is requested.
    val owner = ownerProvider()
    return scope.pickFactory(
      ViewModelParameter(
        ProfileRedeemViewModel::class,
        null,
        null,
        null,
        owner.store,
        owner.stateRegistry,
      )
    )
  }
}
