/*
 * Supplies a Koin definition that builds the address view model, resolving each of its three
 * constructor dependencies from the calling scope by type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.address.UserDetailAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressViewModelFactory : Function2<Scope, ParametersHolder, UserDetailAddressViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailAddressViewModel = UserDetailAddressViewModel(p1.get(), p1.get(), p1
      .get())
}
