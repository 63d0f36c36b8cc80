/*
 * Records a screen view of TSScreen.REDEEM_SUMMARY through trackingTools by building a view with
 * withView and then calling track.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackingRedeemSummaryUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools,
): BaseUseCase<Unit, Unit>(errorMapper) {
    /**
     * The Unit params carry no data, so the summary view event is the same every time; withView
     * has to come before track() in the chain.
     */
    override suspend fun execute(params: Unit) = trackingTools
        .withView(TSService.ALL, view = TSScreen.REDEEM_SUMMARY)
        .track()
}
