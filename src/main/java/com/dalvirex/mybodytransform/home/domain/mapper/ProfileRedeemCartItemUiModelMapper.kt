/*
 * Turns cart redeem entries into cart item UI models, one per entry, in the same order.
 */
package com.dalvirex.mybodytransform.home.domain.mapper

import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemCartItemUiModel

class ProfileRedeemCartItemUiModelMapper {

    /**
     * The line total is unit price times quantity, so a price of 50 with quantity 3 gives 150.
     */
    fun transform(cartRedeems: List<GetCartRedeemRequest.CartRedeem>) =
        cartRedeems.map { cartRedeem ->
            ProfileRedeemCartItemUiModel(
                id = cartRedeem.id,
                redeemName = cartRedeem.name,
                redeemImageUrl = cartRedeem.imageUrl,
                totalPrice = cartRedeem.price * cartRedeem.quantity,
                quantity = cartRedeem.quantity
            )
        }
}
