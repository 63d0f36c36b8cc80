/*
 * Runs as a BaseUseCase whose execute turns the params' target into a click record tied to the
 * home profile screen and hands it to the Builder's track. Nothing is returned.
 */
package com.dalvirex.mybodytransform.home.analytics.click

import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

/**
 * Logs a click on a profile item list (the given target) for every tracking service.
 */
class TrackClickProfileItemList(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<TrackClickProfileItemList.Params, Unit>(errorMapper) {

    /**
     * The clicked item; one instance per click.
     */
    data class Params(val target: TSClickTarget)

    override suspend fun execute(params: Params) {
        TrackingServiceTools.Builder.track(
            trackingTools.withClick(TSService.ALL, TSScreen.HOME_PROFILE, params.target)
        )
    }
}
