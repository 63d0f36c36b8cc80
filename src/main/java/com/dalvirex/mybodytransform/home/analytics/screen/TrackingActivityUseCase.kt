/*
 * Sends one screen-view analytics event for the HOME_ACTIVITY screen under TSService.ALL each time
 * this use case executes, with Unit as both input and output.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingActivityUseCase(
    errorMapper : BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // HOME_ACTIVITY is the general activity screen, distinct from its category, detail and
        // upload variants. The event is dispatched through the static Builder.track call.
        TrackingServiceTools.Builder.track(
            trackingTools.withView(TSService.ALL, TSScreen.HOME_ACTIVITY)
        )
    }
}
