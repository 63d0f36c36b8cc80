/*
 * Fetches the workout list and a single workout's details from HomeService and converts the
 * responses into domain models for WorkoutRepository. Each request runs inside safeApiCall on the
 * IO dispatcher with the injected error mapper, which yields the ResultWrapper that callers
 * receive. The two methods share no state beyond the injected dependencies, so they can be called
 * in any order.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailDomainModel
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailRequest
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.WorkoutRepository

internal class WorkoutRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: HomeService
) : WorkoutRepository {

    override suspend fun reqWorkoutList(): ResultWrapper<WorkoutListDomainModel> {
        return safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.reqWorkoutList()
            // A null item list gives an empty list; missing item counts become 0 and a missing
            // premium flag becomes false.
            val listItems = response.items?.map {
                WorkoutListDomainModel.Item(
                    id = it.id.orEmpty(),
                    name = it.name.orEmpty(),
                    image = it.image.orEmpty(),
                    count = it.count ?: 0,
                    premium = it.premium ?: false
                )
            } ?: listOf()
            // Status becomes code with 0 as the default, while name and description pass through
            // unchanged.
            WorkoutListDomainModel(
                code = response.status ?: 0,
                name = response.name,
                description = response.description,
                items = listItems
            )
        }
    }

    override suspend fun reqWorkoutDetail(request: WorkoutDetailRequest): ResultWrapper<WorkoutDetailDomainModel> {
        return safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.reqWorkoutInfo(request)
            // Id and name are copied as they are, while the other text fields default to "".
            WorkoutDetailDomainModel(
                id = response.id,
                name = response.name,
                image = response.image.orEmpty(),
                description = response.description.orEmpty(),
                difficulty = response.difficulty.orEmpty(),
                duration = response.duration.orEmpty(),
                url = response.url.orEmpty()
            )
        }
    }
}
