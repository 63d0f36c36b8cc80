/*
 * Response bodies of the UploadFileService endpoints: one file, a list of files, or only a status
 * and message for a slip update.
 */
package com.dalvirex.core.presentation.data.model

data class UploadFileDataModel(
    val status: Int,
    val message: String,
    val data: FileInfo,
) {
    data class FileInfo(
        val id: Int,
        val name: String,
        val path: String,
        val url: String,
    )
}

data class UploadFileListDataModel(
    val status: Int,
    val message: String,
    val data: List<UploadFileDataModel.FileInfo>,
)

data class UpdateSlipDataModel(
    val status: Int,
    val message: String,
)
