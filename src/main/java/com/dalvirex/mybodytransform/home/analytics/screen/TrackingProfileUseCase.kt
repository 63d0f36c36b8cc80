/*
 * Records one view of TSScreen.HOME_PROFILE for TSService.ALL whenever execute runs, as a use case
 * that takes Unit and yields Unit.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

/**
 * errorMapper is only passed to BaseUseCase; trackingTools is the one stored field, and no state
 * is kept between calls.
 */
class TrackingProfileUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {

        // 1. Add view profile
        trackingTools.withView(
            TSService.ALL,
            TSScreen.HOME_PROFILE
        ).track()
    }
}
