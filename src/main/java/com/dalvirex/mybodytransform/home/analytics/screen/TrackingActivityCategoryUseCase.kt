/*
 * Sends one screen-view analytics event for HOME_ACTIVITY_CATEGORY under TSService.ALL each time
 * this use case executes, with Unit as both input and output.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingActivityCategoryUseCase(
    errorMapper : BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // withView takes only a service and a screen, so unlike the click trackers this event
        // carries no click target. It is dispatched through the static Builder.track call.
        TrackingServiceTools.Builder.track(
            trackingTools.withView(TSService.ALL, TSScreen.HOME_ACTIVITY_CATEGORY)
        )
    }
}
