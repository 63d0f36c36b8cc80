/*
 * Builds summary rows from cart redeem entries, keeping only the name, image URL and quantity of
 * each entry, in order; the price and id are dropped.
 */
package com.dalvirex.mybodytransform.home.domain.mapper

import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryItemUiModel

class ProfileRedeemSummaryItemUiModelMapper {

    fun transform(cartRedeems: List<GetCartRedeemRequest.CartRedeem>) =
        cartRedeems.map { cartRedeem ->
            ProfileRedeemSummaryItemUiModel(
                name = cartRedeem.name,
                imageUrl = cartRedeem.imageUrl,
                quantity = cartRedeem.quantity
            )
        }
}
