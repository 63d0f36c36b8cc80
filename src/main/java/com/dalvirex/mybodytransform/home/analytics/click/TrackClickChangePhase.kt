/*
 * Sends one analytics click event, under TSService.ALL, for the HOME_CHANGE_PHASE target on the
 * HOME screen each time this use case executes, taking no input and returning nothing.
 */
package com.dalvirex.mybodytransform.home.analytics.click

import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackClickChangePhase(
    errorMapper : BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // The injected trackingTools builds the click event, but it is dispatched through the
        // static Builder.track call. The Unit params carry nothing, so every run sends an
        // identical event.
        TrackingServiceTools.Builder.track(
            trackingTools.withClick(TSService.ALL, TSScreen.HOME, TSClickTarget.HOME_CHANGE_PHASE)
        )
    }
}
