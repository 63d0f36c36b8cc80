package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(private val fragment : Fragment) : () -> Any{
    override fun invoke(): Any {
        // The as? cast passes null when the fragment is not a SavedStateRegistryOwner.
        return ViewModelOwner.from(fragment, fragment as? SavedStateRegistryOwner)
    }
}
