/*
 * Sends one analytics click event, under TSService.ALL, for the REDEEM_CART_ADD_ITEM target on
 * REDEEM_CART each time this use case executes, taking no input and returning nothing.
 */
package com.dalvirex.mybodytransform.home.analytics.click

import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.analytics.TSScreen
import com.dalvirex.core.presentation.analytics.TSService
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase

class TrackClickRedeemCartAddItem(
    errorMapper: BaseErrorMapper,
    private val trackingTools: TrackingServiceTools
) : BaseUseCase<Unit, Unit>(errorMapper) {

    override suspend fun execute(params: Unit) {
        // This shares its screen with the edit-item tracker and differs only in the click target.
        // That target is what separates adding an item from editing one in the recorded events.
        TrackingServiceTools.Builder.track(
            trackingTools.withClick(TSService.ALL, TSScreen.REDEEM_CART, TSClickTarget.REDEEM_CART_ADD_ITEM)
        )
    }
}
