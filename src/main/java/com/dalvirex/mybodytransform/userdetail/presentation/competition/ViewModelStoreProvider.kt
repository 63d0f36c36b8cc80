package com.dalvirex.mybodytransform.userdetail.presentation.competition

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Resolves the [ViewModelStore] of the owner supplied by [ownerProducer] each time it is invoked. */
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is produced anew on every call and never cached here.
        return ownerProducer().viewModelStore
    }
}
