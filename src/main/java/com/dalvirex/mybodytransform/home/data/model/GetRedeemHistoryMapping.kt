/*
 * Converts a list of redeem-history data models into domain models one to one. Every field is
 * copied unchanged, and the list keeps its order and size.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel

fun List<GetRedeemHistoryDataModel.HistoryRedeemInfo>.toDomainModel(): List<GetRedeemHistoryDomainModel.HistoryRedeemInfo> =
    map {
        GetRedeemHistoryDomainModel.HistoryRedeemInfo(
            id = it.id,
            name = it.name,
            imageUrl = it.imageUrl,
            description = it.description,
            point = it.point,
            stock = it.stock,
            date = it.date
        )
    }
