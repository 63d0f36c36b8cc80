/*
 * Builds an ActivityCateViewModel for Koin from the scope's Android context plus six dependencies:
 * an upload use case, use cases to get and add activity detail, and three trackers, each looked up
 * by type from the same Scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityCategoryUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityDetailUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityUploadUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.AddActivityDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetActivityDetailUseCase
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so one instance can serve as the definition for every resolution,
 * while each call still returns a new view model.
 */
internal object ActivityCateViewModelFactory: Function2<Scope, ParametersHolder, ActivityCateViewModel> {
    /**
     * The parameters argument is never read, and each lookup passes parameters = null, so nothing
     * given at injection reaches the view model or its dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityCateViewModel {
        // Three separate tracking use cases are injected, for category, detail and upload. The
        // order must follow the constructor: scope.androidContext(), upload, get detail, add detail, then
        // the trackers.
        return ActivityCateViewModel(scope.androidContext(), scope.get<UploadFileUseCase>(qualifier = null, parameters = null), scope.get<GetActivityDetailUseCase>(qualifier = null, parameters = null), scope.get<AddActivityDetailUseCase>(qualifier = null, parameters = null), scope.get<TrackingActivityCategoryUseCase>(qualifier = null, parameters = null), scope.get<TrackingActivityDetailUseCase>(qualifier = null, parameters = null), scope.get<TrackingActivityUploadUseCase>(qualifier = null, parameters = null))
    }

}
