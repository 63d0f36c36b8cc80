/*
 * Turns a deferred owner into a ViewModelProvider.Factory for UserDetailHerbalifeIdViewModel. Each
 * call runs the owner producer, packs that owner's store and registry into a ViewModelParameter,
 * and returns whatever factory pickFactory yields for it.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.herbalifeId

import androidx.lifecycle.ViewModelProvider
import com.dalvirex.mybodytransform.userdetail.presentation.pickFactory
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Builds the Koin factory for UserDetailHerbalifeIdViewModel from the owner's store and saved-state registry
class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelOwner,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * Both stay null, so no qualifier and no constructor parameters are ever passed.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is fetched on every invoke rather than captured at construction.
        val owner = ownerProducer()
        return scope.pickFactory(
            ViewModelParameter(
                UserDetailHerbalifeIdViewModel::class,
                qualifier,
                parameters,
                null,
                owner.store,
                owner.stateRegistry
            )
        )
    }
}
