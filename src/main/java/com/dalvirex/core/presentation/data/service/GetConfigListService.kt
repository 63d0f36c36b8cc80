/*
 * Retrofit call that posts a GetConfigListRequest body and suspends until the ConfigDataModel
 * reply arrives.
 */
package com.dalvirex.core.presentation.data.service

import com.dalvirex.core.presentation.data.model.ConfigDataModel
import com.dalvirex.core.presentation.data.model.GetConfigListRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface GetConfigListService {
    /**
     * No leading slash, so Retrofit appends this path to its base URL.
     */
    @POST("API/BTC/GetConfigList")
    suspend fun getConfigList(@Body request: GetConfigListRequest): ConfigDataModel
}
