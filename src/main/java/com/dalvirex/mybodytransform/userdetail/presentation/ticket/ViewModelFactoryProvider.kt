/*
 * Turns a lazily produced Koin owner into a view model factory for UserDetailTicketViewModel by
 * reading the owner's store and saved-state registry on each invoke and passing them, with the
 * class, to pickFactory on the given scope.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import com.dalvirex.mybodytransform.userdetail.presentation.pickFactory
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Builds the view model factory for [UserDetailTicketViewModel] from the given scope. */
class ViewModelFactoryProvider(
        private val ownerProducer: () -> Any?,
        private val scope: Scope
) : () -> Any?  {
        /**
         * Fixed at null, so pickFactory never receives a qualifier or parameters.
         */
        private val qualifier: Qualifier? = null
        private val parameters: ParametersDefinition? = null

        override fun invoke(): Any {
                // Fails here when the owner is missing or is not a ViewModelOwner.
                val owner = ownerProducer() as ViewModelOwner
                val store: ViewModelStore = owner.store
                val state: SavedStateRegistryOwner? = owner.stateRegistry
                return scope.pickFactory(ViewModelParameter(UserDetailTicketViewModel::class, qualifier, parameters, null, store, state))
        }
}
