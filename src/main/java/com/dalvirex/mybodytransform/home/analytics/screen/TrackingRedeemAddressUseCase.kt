/*
 * Records a screen view of TSScreen.REDEEM_ADDRESS by running trackingTools' withView then track
 * chain whenever this use case executes.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingRedeemAddressUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools,
): BaseUseCase<Unit, Unit>(errorMapper) {
    /**
     * The Unit params carry nothing, so every call sends the same view event, built for
     * TSService.ALL and this screen before track() sends it.
     */
    override suspend fun execute(params: Unit) = trackingTools
        .withView(TSService.ALL, view = TSScreen.REDEEM_ADDRESS)
        .track()
}
