/*
 * Koin definition that builds a ProfileRedeemDetailViewModel from one resolved dependency.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail.ProfileRedeemDetailViewModel
import org.koin.core.definition.Definition

/**
 * The lambda runs on each resolution, so how long an instance lives depends on how this definition
 * is registered.
 */
internal val ProfileRedeemDetailViewModelDefinition: Definition<ProfileRedeemDetailViewModel> = {
    ProfileRedeemDetailViewModel(
        get()
    )
}
