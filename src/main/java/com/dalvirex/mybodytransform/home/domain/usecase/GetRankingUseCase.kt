/*
 * Requests a ranking from RankingRepository for the competition type, gender and phase held in a
 * RankingRecord, and hands reqRanking's return value back as it is, with no getData() step.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.RankingRecord
import com.dalvirex.mybodytransform.home.data.model.RankingRequest
import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.RankingRepository

class GetRankingUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: RankingRepository
) : BaseUseCase<GetRankingUseCase.Params, RankingDomainModel>(errorMapper) {

    data class Params(val rankingRecord: RankingRecord)

    override suspend fun execute(params: Params): RankingDomainModel = params.rankingRecord.let {
        /**
         * Only these three fields of the record go into the request, so any other field of
         * RankingRecord has no effect on the result.
         */
        repository.reqRanking(RankingRequest(competitionType = it.competitionType, gender = it.gender, phaseId = it.phaseId))
    }
}
