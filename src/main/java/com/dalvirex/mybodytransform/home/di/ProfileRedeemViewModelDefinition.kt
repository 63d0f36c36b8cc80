/*
 * Koin definition that constructs a ProfileRedeemViewModel from four resolved dependencies.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import org.koin.core.definition.Definition

/**
 * Kotlin allows the trailing comma after the last get(), and it adds no argument.
 */
internal val ProfileRedeemViewModelDefinition: Definition<ProfileRedeemViewModel> = {
    ProfileRedeemViewModel(
        get(),
        get(),
        get(),
        get(),

    )
}
