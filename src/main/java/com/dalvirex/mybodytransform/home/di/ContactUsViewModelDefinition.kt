/*
 * Gives Koin a recipe that builds a ContactUsViewModel from two dependencies resolved out of the
 * container.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.setting.contactus.ContactUsViewModel
import org.koin.core.definition.Definition

/**
 * Each get() resolves by the inferred type of its constructor parameter.
 */
internal val ContactUsViewModelDefinition: Definition<ContactUsViewModel> = {
    ContactUsViewModel(
        get(),
        get()
    )
}
