/*
 * Current phase as the app uses it. id, name and phase may still be null, but any phase that is
 * present has all its fields non-null.
 */
package com.dalvirex.core.presentation.domain.model

data class CurrentPhaseDomainModel(
    val id: Int?,
    val name: String?,
    val phase: Phase?,
) {
    data class Phase(
        val level: Int,
        val order: Int,
        val step: Int,
        val title: String,
        val subtitle: String,
        val startDate: String,
        val endDate: String,
        val isActive: Boolean,
        val count: Int,
        val label: String,
    )
}
