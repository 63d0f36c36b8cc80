/*
 * Builds an InformationViewModel for Koin, resolving a GetEventListUseCase and a
 * TrackingInformationUseCase from the calling scope each time the definition runs.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.analytics.screen.TrackingInformationUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventListUseCase
import com.dalvirex.mybodytransform.home.presentation.information.InformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InformationViewModelFactory: Function2<Scope, ParametersHolder, InformationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InformationViewModel {
        // Arguments resolve left to right in constructor order. If either type has no unqualified
        // definition, scope.get throws and no view model is built.
        return InformationViewModel(scope.get<GetEventListUseCase>(qualifier = null, parameters = null), scope.get<TrackingInformationUseCase>(qualifier = null, parameters = null))
    }

}
