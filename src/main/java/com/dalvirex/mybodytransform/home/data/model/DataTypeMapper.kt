package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel

/**
 * Absent example images become an empty list and an absent type id becomes 0. Text fields default to "".
 */
internal fun DataTypeDataModel.toDomain(): DataTypeDomainModel {
    return DataTypeDomainModel(
        exImagePaths = exImagePaths ?: listOf(),
        typeId = typeId ?: 0,
        name = name.orEmpty(),
        value = value.orEmpty(),
        fullPath = fullPath.orEmpty(),
        path = path.orEmpty()
    )
}
