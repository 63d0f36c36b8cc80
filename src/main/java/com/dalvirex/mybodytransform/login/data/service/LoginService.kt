/*
 * Declares the login feature's two authentication calls as a Retrofit interface. Each suspend
 * method POSTs its request object as the body, to a path relative to the client's base URL, and
 * returns the parsed answer.
 */
package com.dalvirex.mybodytransform.login.data.service

import com.dalvirex.mybodytransform.login.data.model.ForgotPasswordDataModel
import com.dalvirex.mybodytransform.login.data.model.ForgotPasswordRequest
import com.dalvirex.mybodytransform.login.data.model.LoginDataModel
import com.dalvirex.mybodytransform.login.data.model.LoginRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    @POST("API/Authen/reqLogin")
    suspend fun reqLogin(@Body request: LoginRequest): LoginDataModel

    @POST("API/Authen/reqForgotPassword")
    suspend fun reqForgotPassword(@Body request: ForgotPasswordRequest): ForgotPasswordDataModel
}
