package com.dalvirex.mybodytransform.home.domain.model

import java.io.Serializable

/** code and message are the answer's status and message; points are the member's remaining points. */
data class RedeemDomainModel(
    val code: Int,
    val message: String,
    val title: String,
    val points: Int,
    val description: String,
    val redeemInfos: List<RedeemInfo>
) {
    data class RedeemInfo(
        val id: String,
        val name: String,
        val imageUrl: String,
        val description: String,
        val point: Int,
        val stock: Int
    )
}

/**
 * The answer of a cart check or redeem: id and name carry its status and message, price the cart
 * total, status whether every item can be redeemed, checkRedeem each item's outcome.
 */
data class GetCartRedeemDomainModel(
    val id: Int,
    val name: String,
    val price: Int,
    val status: Boolean,
    val checkRedeem: List<CheckRedeem>
) {
    val cartId: Int get() = id
    val cartHash: String get() = name
    val hasRedeem: Boolean get() = checkRedeem.isNotEmpty()
    val isRedeemable: Boolean get() = status
    val checkRedeems: List<CheckRedeem> get() = checkRedeem

    /** quantity is how many can be redeemed; 0 takes the item out of the cart. */
    data class CheckRedeem(
        val id: String,
        val name: String,
        val code: String,
        val discount: Int,
        val quantity: Int,
        val price: Int,
        val status: Boolean,
        val message: String
    )
}

data class GetRedeemHistoryDomainModel(val code: Int, val redeemList: List<HistoryRedeemInfo>) {
    val items: List<HistoryRedeemInfo> get() = redeemList

    /** point is the points spent and stock the quantity redeemed. */
    data class HistoryRedeemInfo(
        val id: String,
        val name: String,
        val imageUrl: String,
        val description: String,
        val point: Int,
        val stock: Int,
        val date: String
    )
}

/** The redeem screen: title, description, the remaining points and the items. */
class ProfileRedeemUiModel(
    val title: String,
    points: Int,
    val description: String,
    var redeemInfos: List<RedeemInfo>
) {
    var remainingPoint: Int = points
    var totalPoint: Int = 0
    val count: Int get() = remainingPoint

    data class RedeemInfo(
        val redeemId: String,
        val imageUrl: String,
        val description: String,
        val name: String,
        val point: Int,
        val stock: Int,
        val isEnable: Boolean,
        var quantity: Int
    ) : Serializable {
        val id: String get() = redeemId
        val image: String get() = imageUrl
    }
}

data class ProfileRedeemCartItemUiModel(
    val id: String,
    val redeemName: String,
    val redeemImageUrl: String,
    val totalPrice: Int,
    val quantity: Int
)

data class ProfileRedeemSummaryItemUiModel(val name: String, val imageUrl: String, val quantity: Int)

data class ProfileRedeemSummaryAddressUiModel(
    val houseNo: String,
    val road: String,
    val subDistrict: String,
    val district: String,
    val postCode: String,
    val province: String
) : Serializable
