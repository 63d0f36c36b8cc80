/*
 * Declares the Retrofit endpoint for the version check. It POSTs the request object as the
 * serialized body and parses the reply into the data model.
 */
package com.dalvirex.mybodytransform.splashscreen.data.service

import com.dalvirex.mybodytransform.splashscreen.data.model.ReqAppVersionDataModel
import com.dalvirex.mybodytransform.splashscreen.data.model.ReqAppVersionRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface SplashScreenService {
    /**
     * The relative path is resolved against the Retrofit base URL.
     */
    @POST("API/Authen/reqAppVersion")
    suspend fun reqAppVersion(
        @Body request: ReqAppVersionRequest
    ): ReqAppVersionDataModel
}
