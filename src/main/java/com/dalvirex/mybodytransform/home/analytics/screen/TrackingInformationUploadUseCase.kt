/*
 * Records one view of TSScreen.HOME_INFORMATION_UPLOAD for TSService.ALL whenever execute runs, as
 * a use case that takes Unit and yields Unit.
 */
package com.dalvirex.mybodytransform.home.analytics.screen

import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

/**
 * errorMapper is only passed to BaseUseCase; trackingTools is the one stored field, so repeated
 * calls share no state here.
 */
class TrackingInformationUploadUseCase(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {

        // 1. Add information upload
        trackingTools.withView(
            TSService.ALL,
            TSScreen.HOME_INFORMATION_UPLOAD
        ).track()
    }
}
