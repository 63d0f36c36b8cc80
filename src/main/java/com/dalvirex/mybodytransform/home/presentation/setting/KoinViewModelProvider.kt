/*
 * Builds a view model factory for SettingViewModel on demand: each invoke asks ownerProvider for
 * an owner, then passes the view model class, that owner's store and its saved state registry to
 * pickFactory on the given Koin scope.
 */
package com.dalvirex.mybodytransform.home.presentation.setting

import androidx.lifecycle.ViewModelProvider
import com.dalvirex.mybodytransform.userdetail.presentation.pickFactory
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Builds the Koin factory that creates [SettingViewModel] for the owner supplied by [ownerProvider]. */
class KoinViewModelProvider(

    private val ownerProvider: () -> ViewModelOwner,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * Both stay null, so the request names no qualifier and supplies no definition parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProvider()
        return scope.pickFactory(
            ViewModelParameter(
                SettingViewModel::class,
                qualifier,
                parameters,
                null,
                owner.store,
                owner.stateRegistry
            )
        )
    }
}
