/*
 * Records a screen view of TSScreen.REDEEM_CART through trackingTools, chaining withView into
 * track each time this use case executes.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingRedeemCartUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools,
): BaseUseCase<Unit, Unit>(errorMapper) {
    /**
     * params is Unit and unused, so repeated calls emit identical events; withView must run first
     * so that track() has a view to send.
     */
    override suspend fun execute(params: Unit) = trackingTools
        .withView(TSService.ALL, view = TSScreen.REDEEM_CART)
        .track()
}
