package com.dalvirex.mybodytransform.home.di2

import com.dalvirex.mybodytransform.home.presentation.profile.ProfileViewModel
import org.koin.a.b.b.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first argument comes from b_2.a(scope) rather than scope.get(), and the other seven resolve
 * by type.
 */
internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileViewModel(
        b_2.a(scope),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
