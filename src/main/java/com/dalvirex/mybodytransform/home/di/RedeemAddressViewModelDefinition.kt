/*
 * Produces ProfileRedeemAddressViewModel for Koin by resolving its two constructor arguments from
 * the scope by type; a missing definition for either makes Koin throw at creation.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.redeem.address.ProfileRedeemAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedeemAddressViewModelDefinition : Function2<Scope, ParametersHolder, ProfileRedeemAddressViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileRedeemAddressViewModel(
        scope.get(),
        scope.get()
    )
}
