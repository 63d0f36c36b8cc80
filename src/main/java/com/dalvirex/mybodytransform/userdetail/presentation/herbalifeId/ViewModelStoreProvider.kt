package com.dalvirex.mybodytransform.userdetail.presentation.herbalifeId

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStore of the owner returned by the producer
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The producer runs on every call, so no store is cached here.
        return ownerProducer().viewModelStore
    }
}
