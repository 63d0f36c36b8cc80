/*
 * Defines the suspend call that updates the notification token, returning the result inside a
 * ResultWrapper that UpdateNotifyTokenUseCase unwraps with getData().
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.domain.model.UpdateNotifyTokenDomainModel

interface FirebaseRepository {
    // 알림 토큰값 업데이트
    suspend fun updateNotifyToken(request: UpdateNotifyTokenRequest): ResultWrapper<UpdateNotifyTokenDomainModel>
}
