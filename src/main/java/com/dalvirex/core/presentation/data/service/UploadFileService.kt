/*
 * Retrofit endpoints for uploading images and filing a slip. Each is a suspend call that returns
 * the parsed body, so a failed request surfaces as a thrown exception rather than as a model.
 */
package com.dalvirex.core.presentation.data.service

import com.dalvirex.core.presentation.data.mapper.UpdateSlipRequest
import com.dalvirex.core.presentation.data.model.UpdateSlipDataModel
import com.dalvirex.core.presentation.data.model.UploadFileDataModel
import com.dalvirex.core.presentation.data.model.UploadFileListDataModel
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadFileService {
    /**
     * Sent as multipart form data, with the image as its only part.
     */
    @Multipart
    @POST("API/BTC/UploadFile")
    suspend fun uploadFile(@Part image: MultipartBody.Part): UploadFileDataModel

    /**
     * Each element of images becomes its own part of one request.
     */
    @Multipart
    @POST("API/BTC/UploadFileList")
    suspend fun uploadFileList(@Part images: List<MultipartBody.Part>): UploadFileListDataModel

    /**
     * Not multipart; the request object is converted into the request body.
     */
    @POST("API/BTC/UpdateSlip")
    suspend fun updateSlip(@Body request: UpdateSlipRequest): UpdateSlipDataModel
}
