package com.dalvirex.mybodytransform.home.presentation.setting

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.a.b_2
import org.koin.androidx.a.c_2
import org.koin.androidx.viewmodel.ViewModelOwner

/** Builds the Koin factory that creates [SettingViewModel] for the owner supplied by [ownerProvider]. */
class KoinViewModelProvider(

    private val ownerProvider: () -> ViewModelOwner,
    private val scope: org.koin.b.k.a_2
) : () -> ViewModelProvider.Factory {

    /**
     * Qualifier and parameters both stay null, so the factory always requests the unqualified
     * definition with no parameters.
     */
    private val qualifier: org.koin.b.i.a_2? = null
    private val parameters: (() -> org.koin.b.j.a_2)? = null

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is fetched on every call rather than captured at construction.
        val owner = ownerProvider()
        return c_2.a(
            scope,
            b_2(
                SettingViewModel::class,
                qualifier,
                parameters,
                owner.storeOwner,
                owner.stateRegistry
            )
        )
    }
}
