/*
 * Turns an activity category data model into its domain form, giving every absent field a fixed
 * default.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel

internal fun ActivityDetailDataModel.ActivityCateDataModel.toActivityCateDomainModel(): ActivityDetailDomainModel.ActivityCateDetailDomainModel =
    ActivityDetailDomainModel.ActivityCateDetailDomainModel(
        id = id.orEmpty(),
        name = name.orEmpty(),
        description = description.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        icon = icon.orEmpty(),
        link = link.orEmpty(),
        color = color.orEmpty(),
        status = status ?: 0,
        isLocked = isLocked ?: false,
        dataTypes = dataTypes?.map { it.toDomain() } ?: listOf()
    )
