/*
 * Koin definition that constructs a ProfileRedeemSummaryViewModel from four dependencies resolved
 * out of the container.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.redeem.summary.ProfileRedeemSummaryViewModel
import org.koin.core.definition.Definition

/**
 * The get() arguments follow constructor order, and each type is inferred from its parameter
 * position.
 */
internal val ProfileRedeemSummaryViewModelDefinition: Definition<ProfileRedeemSummaryViewModel> = {
    ProfileRedeemSummaryViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
