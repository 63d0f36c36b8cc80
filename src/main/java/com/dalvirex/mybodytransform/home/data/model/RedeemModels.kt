package com.dalvirex.mybodytransform.home.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The member comes from the token; the phase picks which history to read. */
data class RedeemListRequest(val seasonPhaseId: Int? = null)

typealias RedeemRequest = RedeemListRequest

data class CheckRedeemRequest(val cartRequest: List<GetCartRedeemRequest.CartRedeem>)

/** The cart with the delivery address it is redeemed to. */
data class GetCartRedeemRequest(
    val cartRedeems: ArrayList<CartRedeem>,
    val houseNo: String,
    val road: String,
    val subDistrict: String,
    val district: String,
    val postCode: String,
    val province: String
) {
    data class CartRedeem(
        val id: String,
        val name: String,
        val imageUrl: String,
        val point: Int,
        var quantity: Int
    ) : Serializable {
        val price: Int get() = point
    }
}

data class RedeemDataModel(
    val status: Int?,
    val message: String?,
    val title: String?,
    val points: Int?,
    val description: String?,
    val items: List<RedeemInfo>?
) {
    data class RedeemInfo(
        val id: String?,
        val name: String?,
        val imageUrl: String?,
        val description: String?,
        val point: Int?,
        val stock: Int?
    )
}

/** id and name carry the answer's status and message; status tells whether the whole cart can be redeemed. */
data class GetCartRedeemDataModel(
    @SerializedName("status") val id: Int,
    @SerializedName("message") val name: String,
    val total: Int,
    @SerializedName("redeemable") val status: Boolean,
    val items: List<CheckRedeem>
) {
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

data class GetRedeemHistoryDataModel(val status: Int?, val message: String?, val items: List<HistoryRedeemInfo>?) {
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
