/*
 * Sends one screen-view analytics event for HOME_ACTIVITY_UPLOAD under TSService.ALL each time
 * this use case executes, with Unit as both input and output.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingActivityUploadUseCase(
    errorMapper : BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // Only the screen constant separates this from the other activity view trackers. Changing
        // it reattributes every recorded view of the upload screen.
        TrackingServiceTools.Builder.track(
            trackingTools.withView(TSService.ALL, TSScreen.HOME_ACTIVITY_UPLOAD)
        )
    }
}
