/*
 * Uploads several local files in one repository call. execute unwraps the ResultWrapper with
 * getData, so a Failure becomes an exception inside execute and is never returned as a model.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.model.UploadFileListDomainModel
import com.dalvirex.core.presentation.domain.repository.UploadFileRepository

class UploadFileListUseCase(
    errorMapper: ErrorMapper,
    private val repository: UploadFileRepository
) : BaseUseCase<UploadFileListUseCase.FileListUploadParams, UploadFileListDomainModel>(errorMapper) {

    data class FileListUploadParams(val paths: List<String>)

    /**
     * An empty paths list is passed on as it is; execute does no check of its own.
     */
    override suspend fun execute(params: FileListUploadParams): UploadFileListDomainModel =
        repository.uploadFileList(params.paths).getData()
}
