/*
 * Turns local file paths into multipart image parts, sends them through UploadFileService, and
 * maps each response onto a domain model. Every service call runs inside safeApiCall on the IO
 * dispatcher with errorMapper, which produces the ResultWrapper returned to callers. The phase id
 * is read directly from shared preferences.
 */
package com.dalvirex.core.presentation.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.mapper.UpdateSlipRequest
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.core.presentation.data.service.UploadFileService
import com.dalvirex.core.presentation.domain.model.UpdateSlipDomainModel
import com.dalvirex.core.presentation.domain.model.UploadFileDomainModel
import com.dalvirex.core.presentation.domain.model.UploadFileListDomainModel
import com.dalvirex.core.presentation.domain.repository.UploadFileRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadFileRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: UploadFileService,
    private val sharePrefs: SharePrefs
) : UploadFileRepository {

    override suspend fun uploadFile(path: String): ResultWrapper<UploadFileDomainModel> {
        // The part is built before safeApiCall, so this step runs on the caller's dispatcher and
        // outside the wrapped block.
        val part = createPart(path)
        return safeApiCall(
            dispatcher = dispatcherProvider.io(),
            errorMapper = errorMapper
        ) {
            // Map the service response onto the domain model
            val response = service.uploadFile(part)
            val data = response.data
            UploadFileDomainModel(
                response.status,
                response.message,
                UploadFileDomainModel.Data(data.id, data.name, data.path, data.url)
            )
        }
    }

    override suspend fun uploadFileList(paths: List<String>): ResultWrapper<UploadFileListDomainModel> {
        // One part per path, in list order, all under the form field "image"; an empty list sends
        // an empty part list.
        val parts = paths.map { path -> createPart(path) }
        return safeApiCall(
            dispatcher = dispatcherProvider.io(),
            errorMapper = errorMapper
        ) {
            val response = service.uploadFileList(parts)
            UploadFileListDomainModel(
                response.status,
                response.message,
                response.data.map { item ->
                    UploadFileListDomainModel.Data(item.id, item.name, item.path, item.url)
                }
            )
        }
    }

    override suspend fun updateSlip(request: UpdateSlipRequest): ResultWrapper<UpdateSlipDomainModel> {
        return safeApiCall(
            dispatcher = dispatcherProvider.io(),
            errorMapper = errorMapper
        ) {
            val response = service.updateSlip(request)
            // Only status and message are carried into the domain model.
            UpdateSlipDomainModel(response.status, response.message)
        }
    }

    override suspend fun getUserSelectPhaseId(): Int {
        // Gives 0 when no phase id has been stored under this key.
        return sharePrefs.sharedPreferences.getInt("USER_SELECTED_PHASE_ID", 0)
    }

    private fun createPart(path: String): MultipartBody.Part {
        val file = File(path)
        val fileName = File(path).name
        return MultipartBody.Part.createFormData("image", fileName, file.asRequestBody("image/*".toMediaType()))
    }
}
