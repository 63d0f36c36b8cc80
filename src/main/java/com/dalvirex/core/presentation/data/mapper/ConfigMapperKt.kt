/*
 * Maps config entries from the data layer to domain entries. Null strings become empty strings and
 * a null isActive becomes false.
 */
package com.dalvirex.core.presentation.data.mapper

import com.dalvirex.core.presentation.data.model.ConfigDataModel
import com.dalvirex.core.presentation.domain.model.ConfigDomainModel

fun List<ConfigDataModel.ConfigInfo>.toDomainModel(): List<ConfigDomainModel.ConfigInfo> {
    return map {
        ConfigDomainModel.ConfigInfo(
            key = it.key.orEmpty(),
            value = it.value.orEmpty(),
            label = it.label.orEmpty(),
            isActive = it.isActive == true,
            description = it.description.orEmpty()
        )
    }
}
