package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel

/**
 * Absent tags become an empty list and count becomes 0. Text fields default to "".
 */
internal fun DataTypeDataModel.toDomain(): DataTypeDomainModel {
    return DataTypeDomainModel(
        tags = tags ?: listOf(),
        count = count ?: 0,
        name = name.orEmpty(),
        code = code.orEmpty(),
        id = fullPath.orEmpty(),
        unit = unit.orEmpty()
    )
}
