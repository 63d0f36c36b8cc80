/*
 * Declares the domain contract for loading and adding workout records; both calls suspend, so
 * callers must run them inside a coroutine.
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.mybodytransform.home.data.model.ActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.AddActivityDetailDomainModel

/**
 * Unlike FirebaseRepository, both methods return their domain models bare, not inside a
 * ResultWrapper.
 */
interface ActivityRepository {
    // 운동기록
    suspend fun reqActivityDetail(request: ActivityDetailRequest): ActivityDetailDomainModel

    // 운동기록 추가
    suspend fun addActivityDetail(request: AddActivityDetailRequest): AddActivityDetailDomainModel
}
