/*
 * Runs as a BaseUseCase whose execute turns the params' target into a click record tied to the
 * contact us screen and hands it to the Builder's track. Nothing is returned.
 */
package com.dalvirex.mybodytransform.home.analytics.click

import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

/**
 * Logs a click on a contact us link (the given target) for every tracking service.
 */
class TrackClickContactUs(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<TrackClickContactUs.ClickParams, Unit>(errorMapper) {

    /**
     * The clicked element; one instance per click.
     */
    data class ClickParams(val target: TSClickTarget)

    override suspend fun execute(params: ClickParams) {
        TrackingServiceTools.Builder.track(
            trackingTools.withClick(TSService.ALL, TSScreen.CONTACT_US, params.target)
        )
    }
}
