/*
 * Defines the login repository contract: both calls take the data-layer request and return a
 * domain model inside ResultWrapper, which the use cases unwrap with getData.
 */
package com.dalvirex.mybodytransform.login.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.login.data.model.ForgotPasswordRequest
import com.dalvirex.mybodytransform.login.data.model.LoginRequest
import com.dalvirex.mybodytransform.login.domain.model.ForgotPasswordDomainModel
import com.dalvirex.mybodytransform.login.domain.model.LoginDomainModel

interface ReqLoginRepository {
    suspend fun reqLogin(request: LoginRequest): ResultWrapper<LoginDomainModel>
    suspend fun reqForgotPassword(request: ForgotPasswordRequest): ResultWrapper<ForgotPasswordDomainModel>
}
