package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import androidx.lifecycle.ViewModelStoreOwner

/** Yields the view model store of the owner that [ownerProducer] returns. */
class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> Any?  {
        /**
         * Casting throws on a null result or one that is not a ViewModelStoreOwner.
         */
        override fun invoke() =(ownerProducer() as ViewModelStoreOwner).viewModelStore
}
