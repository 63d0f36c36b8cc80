package com.dalvirex.mybodytransform.userdetail.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.mapper.toDomain
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.mybodytransform.userdetail.data.service.UserDetailService
import com.dalvirex.mybodytransform.userdetail.repository.GetCurrentPhaseRepository

/**
 * Fetches the current phase from UserDetailService and converts it to the domain model.
 */
class GetCurrentPhaseRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: UserDetailService
) : GetCurrentPhaseRepository {

    override suspend fun getCurrentPhase(): ResultWrapper<CurrentPhaseDomainModel> {
        // Wrapping the call in safeApiCall with the injected dispatcher and error mapper means
        // callers get a ResultWrapper back rather than the raw response.
        return safeApiCall(
            dispatcher = dispatcherProvider.io(),
            errorMapper = errorMapper
        ) {
            service.reqCurrentPhase().toDomain()
        }
    }
}
