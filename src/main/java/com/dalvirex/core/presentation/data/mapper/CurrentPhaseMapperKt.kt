/*
 * Converts the current phase data model to its domain model, copying id and name unchanged. A null
 * phase stays null. Otherwise each null number becomes 0, each null string becomes empty, and
 * isActive is true only when it was exactly true.
 */
package com.dalvirex.core.presentation.data.mapper

import com.dalvirex.core.presentation.data.model.CurrentPhaseDataModel
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel

fun CurrentPhaseDataModel.toDomain(): CurrentPhaseDomainModel {
    return CurrentPhaseDomainModel(
        id = id,
        name = name,
        phase = phase?.let { responePhase ->
            CurrentPhaseDomainModel.Phase(
                level = responePhase.level ?: 0,
                order = responePhase.order ?: 0,
                step = responePhase.step ?: 0,
                title = responePhase.title.orEmpty(),
                subtitle = responePhase.subtitle.orEmpty(),
                startDate = responePhase.startDate.orEmpty(),
                endDate = responePhase.endDate.orEmpty(),
                isActive = responePhase.isActive == true,
                count = responePhase.count ?: 0,
                label = responePhase.label.orEmpty()
            )
        },
    )
}
