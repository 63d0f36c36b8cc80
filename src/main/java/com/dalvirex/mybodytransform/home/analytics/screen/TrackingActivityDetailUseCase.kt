/*
 * Sends one screen-view analytics event for HOME_ACTIVITY_DETAIL under TSService.ALL each time
 * this use case executes, with Unit as both input and output.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingActivityDetailUseCase(
    errorMapper : BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // The view event is built by the injected trackingTools and passed to the static
        // Builder.track call. Nothing varies between runs, so repeated calls send identical
        // events.
        TrackingServiceTools.Builder.track(
            trackingTools.withView(TSService.ALL, TSScreen.HOME_ACTIVITY_DETAIL)
        )
    }
}
