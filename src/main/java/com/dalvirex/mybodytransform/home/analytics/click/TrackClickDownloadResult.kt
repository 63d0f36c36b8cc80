/*
 * Sends one analytics click event, under TSService.ALL, for the DOWNLOAD_RESULT_BUTTON target on
 * HOME_PROFILE each time this use case executes, taking no input and returning nothing.
 */
package com.dalvirex.mybodytransform.home.analytics.click

import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackClickDownloadResult(
    errorMapper : BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // The screen is HOME_PROFILE rather than HOME, so this click is attributed to the profile
        // screen. The event is built by trackingTools and handed to the static Builder.track call.
        TrackingServiceTools.Builder.track(
            trackingTools.withClick(TSService.ALL, TSScreen.HOME_PROFILE, TSClickTarget.DOWNLOAD_RESULT_BUTTON)
        )
    }
}
