/*
 * Supplies a Koin ViewModelOwner built from the fragment as both store and state registry, typed
 * as Any; ViewModelFactoryProvider and ViewModelStoreProvider cast it back.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(private val fragment : Fragment) : () -> Any{
    override fun invoke(): Any {
        return ViewModelOwner.from(fragment, fragment)
    }
}
