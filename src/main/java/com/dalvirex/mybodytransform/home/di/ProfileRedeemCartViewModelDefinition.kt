/*
 * Koin definition that constructs a ProfileRedeemCartViewModel when one is requested.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.redeem.cart.ProfileRedeemCartViewModel
import org.koin.core.definition.Definition

/**
 * The four get() calls resolve by parameter type, and a type with no registration fails when the
 * view model is created.
 */
internal val ProfileRedeemCartViewModelDefinition: Definition<ProfileRedeemCartViewModel> = {
    ProfileRedeemCartViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
