/*
 * Gets the user's current phase by asking the repository and unwrapping its reply with getData.
 * The execute override and the public fetchCurrentPhase share one path.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.mybodytransform.userdetail.repository.GetCurrentPhaseRepository

class GetCurrentPhaseUseCase(
    errorMapper: BaseErrorMapper,
    private val getCurrentPhaseRepository: GetCurrentPhaseRepository,
) : BaseUseCase<Unit, CurrentPhaseDomainModel>(errorMapper) {

    override suspend fun execute(params: Unit): CurrentPhaseDomainModel = fetchCurrentPhase()

    /**
     * Callers may call this directly and skip execute, so the error mapper in BaseUseCase plays no
     * part in that call.
     */
    suspend fun fetchCurrentPhase(): CurrentPhaseDomainModel = getCurrentPhaseRepository.getCurrentPhase().getData()

}
