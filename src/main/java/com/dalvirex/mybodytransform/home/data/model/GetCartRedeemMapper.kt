/*
 * Copies a cart redeem response and its items into domain models field by field.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel

/**
 * The data total becomes the domain price.
 */
internal fun GetCartRedeemDataModel.toDomainModel() = GetCartRedeemDomainModel(
    id = id,
    name = name,
    price = total,
    status = status,
    checkRedeem = items.toDomainModel()
)

/**
 * Keeps item order and count.
 */
private fun List<GetCartRedeemDataModel.CheckRedeem>.toDomainModel() = map {
    GetCartRedeemDomainModel.CheckRedeem(
        id = it.id,
        name = it.name,
        code = it.code,
        discount = it.discount,
        quantity = it.quantity,
        price = it.price,
        status = it.status,
        message = it.message
    )
}
