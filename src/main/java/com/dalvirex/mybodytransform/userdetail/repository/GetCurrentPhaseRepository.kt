/*
 * Suspending source of the current phase, returned inside a ResultWrapper rather than bare.
 */
package com.dalvirex.mybodytransform.userdetail.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel

interface GetCurrentPhaseRepository {
    suspend fun getCurrentPhase(): ResultWrapper<CurrentPhaseDomainModel>
}
