/*
 * Uploads one local file. execute unwraps the repository's ResultWrapper with getData, so a
 * Failure becomes an exception inside execute rather than a returned UploadFileDomainModel.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.model.UploadFileDomainModel
import com.dalvirex.core.presentation.domain.repository.UploadFileRepository

class UploadFileUseCase(
    errorMapper: ErrorMapper,
    private val repository: UploadFileRepository
) : BaseUseCase<UploadFileUseCase.FileUploadParams, UploadFileDomainModel>(errorMapper) {

    data class FileUploadParams(val path: String)

    /**
     * The path is passed on unchanged, so it must point at a file the repository can read.
     */
    override suspend fun execute(params: FileUploadParams): UploadFileDomainModel =
        repository.uploadFile(params.path).getData()
}
