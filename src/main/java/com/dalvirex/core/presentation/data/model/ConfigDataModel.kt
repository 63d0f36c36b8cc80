/*
 * Config list as the server returns it, with every field nullable; ConfigDomainModel has the same
 * shape with non-null fields.
 */
package com.dalvirex.core.presentation.data.model

data class ConfigDataModel(
    val name: String?,
    val description: String?,
    val items: List<ConfigInfo>?,
) {
    data class ConfigInfo(
        val key: String?,
        val value: String?,
        val label: String?,
        val isActive: Boolean?,
        val description: String?,
    )
}
