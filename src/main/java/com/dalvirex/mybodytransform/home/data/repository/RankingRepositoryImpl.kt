/*
 * Fetches a ranking and maps its data to the domain model without safeApiCall. A failed request,
 * or null data hitting the !!, therefore reaches the caller as an exception.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.mybodytransform.home.data.model.RankingRequest
import com.dalvirex.mybodytransform.home.data.model.toDomainModel
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.RankingRepository

class RankingRepositoryImpl(private val service: HomeService) : RankingRepository {
    override suspend fun reqRanking(request: RankingRequest): RankingDomainModel =
        service.reqRanking(request).data!!.toDomainModel()
}
