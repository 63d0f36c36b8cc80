package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import androidx.savedstate.SavedStateRegistryOwner

class FragmentViewModelOwnerProvider(
    private val fragment: androidx.fragment.app.Fragment
): kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        // The safe cast passes null rather than throwing when the fragment has no saved-state
        // registry.
        return org.koin.androidx.viewmodel.ViewModelOwner.from(fragment, fragment as? SavedStateRegistryOwner)
    }
}
