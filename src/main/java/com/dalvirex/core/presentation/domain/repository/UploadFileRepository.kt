/*
 * Uploads files given by local path and files slips. The three upload calls return ResultWrapper
 * instead of throwing, and the use cases unwrap it with getData.
 */
package com.dalvirex.core.presentation.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.mapper.UpdateSlipRequest
import com.dalvirex.core.presentation.domain.model.UpdateSlipDomainModel
import com.dalvirex.core.presentation.domain.model.UploadFileDomainModel
import com.dalvirex.core.presentation.domain.model.UploadFileListDomainModel

interface UploadFileRepository {
    suspend fun uploadFile(path: String): ResultWrapper<UploadFileDomainModel>
    suspend fun uploadFileList(paths: List<String>): ResultWrapper<UploadFileListDomainModel>
    suspend fun updateSlip(request: UpdateSlipRequest): ResultWrapper<UpdateSlipDomainModel>
    /**
     * Gives the phase id that UploadSlipUseCase puts into every slip request.
     */
    suspend fun getUserSelectPhaseId(): Int
}
