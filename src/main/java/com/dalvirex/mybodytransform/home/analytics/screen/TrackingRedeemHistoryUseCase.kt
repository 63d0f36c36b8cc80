/*
 * Records a screen view of TSScreen.REDEEM_HISTORY with trackingTools, building the view with
 * withView and sending it with track.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingRedeemHistoryUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools,
): BaseUseCase<Unit, Unit>(errorMapper) {
    /**
     * Each call sends one identical history view event for TSService.ALL; execute returns the
     * result of track() directly as an expression body.
     */
    override suspend fun execute(params: Unit) = trackingTools
        .withView(TSService.ALL, view = TSScreen.REDEEM_HISTORY)
        .track()
}
