/*
 * Builds ProfileTrackingViewModel for Koin; both constructor arguments come from scope.get(),
 * which resolves each by the type of the parameter it fills.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.profile.tracking.ProfileTrackingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileTrackingViewModelDefinition : Function2<Scope, ParametersHolder, ProfileTrackingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileTrackingViewModel(
        scope.get(),
        scope.get()
    )
}
