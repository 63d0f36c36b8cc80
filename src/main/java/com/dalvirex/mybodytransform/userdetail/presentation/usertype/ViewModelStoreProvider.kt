/*
 * Returns the store of the owner given by ownerProvider; the cast throws if that owner is not a
 * ViewModelOwner.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(private val ownerProvider : () -> Any) : () -> Any {
    override fun invoke() : Any{
        return (ownerProvider() as ViewModelOwner).store
    }
}
