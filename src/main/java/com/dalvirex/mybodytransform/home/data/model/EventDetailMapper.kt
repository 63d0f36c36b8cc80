/*
 * Maps an event category list item to a domain section, defaulting absent fields.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel

/**
 * The data model's title becomes the section name, and a null id gives 0.
 */
internal fun EventDetailDataModel.DataCateListDataModel.toDomain(): EventDetailDomainModel.EventDetailSection =
    EventDetailDomainModel.EventDetailSection(
        id = id ?: 0,
        name = title.orEmpty(),
        dataTypes = dataTypes?.map { it.toDomain() } ?: listOf()
    )
