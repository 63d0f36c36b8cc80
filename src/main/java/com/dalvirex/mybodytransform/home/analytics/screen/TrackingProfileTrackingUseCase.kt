/*
 * Records one view of TSScreen.PROFILE_TRACKING for TSService.ALL on every execute call, as a use
 * case with Unit input and Unit result.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingProfileTrackingUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    /**
     * The screen is fixed, so params is ignored; track() is called on the value that withView
     * returns for that service and screen.
     */
    override suspend fun execute(params: Unit) {

        // 1. Add view profile tracking
        trackingTools.withView(
            TSService.ALL,
            TSScreen.PROFILE_TRACKING
        ).track()
    }
}
