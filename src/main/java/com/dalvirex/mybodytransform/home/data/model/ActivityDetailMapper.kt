package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel

internal fun ActivityDetailDataModel.ActivityCateDataModel.toActivityCateDomainModel(): ActivityDetailDomainModel.ActivityCateDetailDomainModel =
    ActivityDetailDomainModel.ActivityCateDetailDomainModel(
        id = id.orEmpty(),
        name = name.orEmpty(),
        description = description.orEmpty(),
        image = image.orEmpty(),
        icon = icon.orEmpty(),
        link = link.orEmpty(),
        color = color.orEmpty(),
        count = count ?: 0,
        selected = selected ?: false,
        dataTypes = dataTypes?.map { it.toDomain() } ?: listOf()
    )
