package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import org.koin.androidx.viewmodel.ViewModelOwner

/** Yields the view model store held by the owner that [ownerProducer] returns. */
class ViewModelOwnerStoreProvider(private val ownerProducer: () -> Any?) : () -> Any?  {
        /**
         * Casting throws if the producer returns null or anything other than a ViewModelOwner.
         */
        override fun invoke() = (ownerProducer() as ViewModelOwner).store
}
