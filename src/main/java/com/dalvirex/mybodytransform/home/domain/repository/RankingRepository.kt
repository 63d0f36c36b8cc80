/*
 * Declares the one suspend call the home feature uses to fetch rankings, returning the domain
 * model without a ResultWrapper.
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.mybodytransform.home.data.model.RankingRequest
import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel

interface RankingRepository {
    // 랭킹 기록리스트
    suspend fun reqRanking(request: RankingRequest): RankingDomainModel
}
