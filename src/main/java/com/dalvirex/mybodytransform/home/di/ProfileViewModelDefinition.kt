package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.ProfileViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first argument comes from scope.androidContext() rather than scope.get(), and the other six resolve
 * by type.
 */
internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileViewModel(
        scope.androidContext(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
