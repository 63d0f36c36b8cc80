/*
 * Declares the two workout reads, the list and one workout's detail, each suspending and wrapped
 * in ResultWrapper. The detail model is imported from the data layer's model package.
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailDomainModel
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel

interface WorkoutRepository {
    suspend fun reqWorkoutList(): ResultWrapper<WorkoutListDomainModel>

    suspend fun reqWorkoutDetail(request: WorkoutDetailRequest): ResultWrapper<WorkoutDetailDomainModel>
}
