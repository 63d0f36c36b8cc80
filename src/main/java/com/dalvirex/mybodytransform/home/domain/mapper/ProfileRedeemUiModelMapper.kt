/*
 * Builds UI models for redeemable items from domain redeem info. Each item is marked as affordable
 * or not against the user's remaining points, and gets its current cart quantity, looked up by id.
 */
package com.dalvirex.mybodytransform.home.domain.mapper

import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemUiModel
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel

class ProfileRedeemUiModelMapper {

    /**
     * An item is enabled when the remaining points are at least its cost: with 500 points, an item
     * costing 500 is enabled and one costing 501 is not.
     */
    fun transformRedeemList(
        redeemList: List<RedeemDomainModel.RedeemInfo>,
        cartRedeems: ArrayList<GetCartRedeemRequest.CartRedeem>,
        userRemainPoint: Int,
    ) = redeemList.map { redeemDataModel ->
        ProfileRedeemUiModel.RedeemInfo(
            redeemId = redeemDataModel.id,
            imageUrl = redeemDataModel.imageUrl,
            description = redeemDataModel.description,
            name = redeemDataModel.name,
            point = redeemDataModel.point,
            stock = redeemDataModel.stock,
            isEnable = userRemainPoint >= redeemDataModel.point,
            quantity = getCartQuantity(redeemDataModel.id, cartRedeems)
        )
    }

    private fun getCartQuantity(
        redeemId: String,
        cartRedeems: ArrayList<GetCartRedeemRequest.CartRedeem>
    ): Int {
        // Takes the first cart entry whose id matches; an item not in the cart gets quantity 0.
        return cartRedeems.find { it.id == redeemId }?.quantity ?: 0
    }

}
