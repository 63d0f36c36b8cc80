/*
 * Builds an ActivityViewModel for Koin by resolving its two dependencies from the given scope. The
 * object itself is the definition function that Koin calls with a scope and parameters.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventListUseCase
import com.dalvirex.mybodytransform.home.presentation.activity.ActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityViewModelFactory: Function2<Scope, ParametersHolder, ActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityViewModel {
        // The incoming parameters are ignored, and both lookups use no qualifier.
        return ActivityViewModel(scope.get<GetEventListUseCase>(qualifier = null, parameters = null), scope.get<TrackingActivityUseCase>(qualifier = null, parameters = null))
    }

}
