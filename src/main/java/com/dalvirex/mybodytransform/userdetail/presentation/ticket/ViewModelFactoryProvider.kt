package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.d_2
import org.koin.androidx.a.a_2
import org.koin.androidx.a.b_2
import org.koin.androidx.a.c_2

/** Builds the view model factory for [UserDetailTicketViewModel] from the given scope. */
class ViewModelFactoryProvider(
        private val ownerProducer: () -> Any?,
        private val scope: org.koin.b.k.a_2
) : () -> Any?  {
        /**
         * Both stay null, so every factory built here gets no qualifier and no parameters.
         */
        private val qualifier: org.koin.b.i.a_2? = null
        private val parameters: (() -> Any)? = null

        override fun invoke(): Any {
                // Fetched anew on each call; null or another type makes the cast throw.
                val owner = ownerProducer() as a_2
                val store: ViewModelStoreOwner = owner.b_4
                val state: d_2 = owner.c
                return c_2.a(scope, b_2<UserDetailTicketViewModel>(UserDetailTicketViewModel::class, qualifier, parameters, store, state))
        }
}
