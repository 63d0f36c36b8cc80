package com.dalvirex.mybodytransform.home.presentation.setting

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

/** Uses the activity as both the view model store owner and the saved state registry owner. */
class ActivityViewModelOwnerProvider(private val owner: ComponentActivity) : () -> ViewModelOwner {

    /**
     * ComponentActivity is a SavedStateRegistryOwner, so the activity itself is the registry.
     */
    override fun invoke() = ViewModelOwner.from(owner, owner)
}
