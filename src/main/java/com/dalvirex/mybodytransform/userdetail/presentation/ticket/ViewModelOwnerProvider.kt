package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import org.koin.androidx.a.a_2

/** Yields the store owner held by the owner that [ownerProducer] returns. */
class ViewModelOwnerProvider(private val ownerProducer: () -> Any?) : () -> Any?  {
        /**
         * Casting throws if the producer returns null or anything other than a_2.
         */
        override fun invoke() = (ownerProducer() as a_2).b_4
}
