package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import androidx.savedstate.SavedStateRegistryOwner

class SharedViewModelOwnerProvider(
    private val fragment: androidx.fragment.app.Fragment
): kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        // Owner is the hosting activity, so fragments share the ViewModel. requireActivity throws
        // when detached, and the cast throws otherwise.
        val activity = fragment.requireActivity()
        return org.koin.androidx.viewmodel.ViewModelOwner.from(activity, fragment.requireActivity() as SavedStateRegistryOwner)
    }
}
