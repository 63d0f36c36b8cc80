/*
 * Sends the notification token update to HomeService and keeps only the reply's status and
 * message. The service call runs inside safeApiCall with the IO dispatcher and the shared error
 * mapper, and safeApiCall builds the ResultWrapper that the caller receives.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.UpdateNotifyTokenDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.FirebaseRepository

internal class FirebaseRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: HomeService,
) : FirebaseRepository {

    /**
     * The domain model built inside the block is the value that safeApiCall wraps.
     */
    override suspend fun updateNotifyToken(request: UpdateNotifyTokenRequest): ResultWrapper<UpdateNotifyTokenDomainModel> = safeApiCall(dispatcherProvider.io(), errorMapper) {
        service.updateNotifyToken(request).let {
            UpdateNotifyTokenDomainModel(it.status, it.message)
        }
    }

}
