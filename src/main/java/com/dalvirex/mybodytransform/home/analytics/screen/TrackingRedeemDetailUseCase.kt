/*
 * Records a screen view of TSScreen.REDEEM_DETAIL by passing it to trackingTools.withView and then
 * calling track on execution.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingRedeemDetailUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools,
): BaseUseCase<Unit, Unit>(errorMapper) {
    /**
     * Nothing from params reaches the event, so the detail view is tracked the same way each call,
     * for TSService.ALL, through withView then track().
     */
    override suspend fun execute(params: Unit) = trackingTools
        .withView(TSService.ALL, view = TSScreen.REDEEM_DETAIL)
        .track()
}
