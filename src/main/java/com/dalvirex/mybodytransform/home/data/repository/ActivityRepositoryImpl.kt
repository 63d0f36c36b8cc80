/*
 * Turns HomeService activity replies into domain models. Each call passes the request on
 * unchanged, waits for the reply and copies its status and message into the matching domain type.
 * No result wrapper is used here, so anything the service call throws reaches the caller.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.mybodytransform.home.data.model.ActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.toActivityCateDomainModel
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.AddActivityDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository

internal class ActivityRepositoryImpl(
    private val service: HomeService,
) : ActivityRepository {

    override suspend fun reqActivityDetail(request: ActivityDetailRequest): ActivityDetailDomainModel {
        return service.reqActivityDetail(request).let {
            // A null item list becomes an empty list, so callers never get null, and the items are
            // converted one by one in their original order.
            ActivityDetailDomainModel(
                it.status,
                it.message,
                it.items?.map {it.toActivityCateDomainModel()}.orEmpty()
            )
        }
    }

    override suspend fun addActivityDetail(request: AddActivityDetailRequest): AddActivityDetailDomainModel {
        return service.addActivityDetail(request).let {
            AddActivityDetailDomainModel(it.status, it.message)
        }
    }
}
