/*
 * Performs login and forgot-password requests through LoginService, each inside safeApiCall on the
 * io dispatcher with the shared error mapper, and maps each response into a domain model. Login
 * rebuilds its request so the stored token is always sent, while forgot password sends its request
 * as given. Nullable booleans in both responses become false unless they are exactly true.
 */
package com.dalvirex.mybodytransform.login.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.login.domain.model.ForgotPasswordDomainModel
import com.dalvirex.mybodytransform.login.domain.model.LoginDomainModel
import com.dalvirex.mybodytransform.login.domain.repository.ReqLoginRepository
import com.dalvirex.mybodytransform.login.data.model.ForgotPasswordRequest
import com.dalvirex.mybodytransform.login.data.model.LoginRequest
import com.dalvirex.mybodytransform.login.data.service.LoginService

class ReqLoginRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val prefs: SharePrefs,
    private val service: LoginService
) : ReqLoginRepository {

    override suspend fun reqLogin(request: LoginRequest): ResultWrapper<LoginDomainModel> {
        // Starts from a default LoginRequest, so only email and password come from the caller.
        // fcmToken always comes from prefs, replacing any value in request.
        val newRequest = LoginRequest().copy(
            fcmToken = prefs.getToken(),
            email = request.email,
            password = request.password
        )
        // The service call runs inside safeApiCall with the io dispatcher and errorMapper, and the
        // result comes back as a ResultWrapper.
        return safeApiCall(
            dispatcher = dispatcherProvider.io(),
            errorMapper = errorMapper
        ) {
            val response = service.reqLogin(newRequest)
            // Text fields pass through as they are, nulls included. Only the two flags are forced
            // to Boolean, with null or false becoming false.
            LoginDomainModel(
                id = response.id,
                name = response.name,
                email = response.email,
                phone = response.phone,
                avatar = response.avatar,
                token = response.token,
                refreshToken = response.refreshToken,
                isCurrentSeasonRegis = response.isCurrentSeasonRegis == true,
                isLastPhaseRegis = response.isLastPhaseRegis == true,
            )
        }
    }

    /**
     * Unlike reqLogin, this request goes out unchanged, with no token from prefs.
     */
    override suspend fun reqForgotPassword(request: ForgotPasswordRequest): ResultWrapper<ForgotPasswordDomainModel> {
        return safeApiCall(
            dispatcher = dispatcherProvider.io(),
            errorMapper = errorMapper
        ) {
            val response = service.reqForgotPassword(request)
            // success is true only when the response says true, while message and status pass
            // through as they are.
            ForgotPasswordDomainModel(
                message = response.message,
                status = response.status,
                success = response.success == true
            )
        }
    }
}
