/*
 * Records one view of TSScreen.CONTACT_US for TSService.ALL each time execute runs, as a use case
 * that takes Unit and yields Unit.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

/**
 * errorMapper is only passed to BaseUseCase; trackingTools is the one stored field, so the use
 * case keeps no state between calls.
 */
class TrackingContactUsUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {

        // 1. Add view contact us
        trackingTools.withView(
            TSService.ALL,
            TSScreen.CONTACT_US
        ).track()
    }
}
