/*
 * Upload results as UploadFileUseCase, UploadFileListUseCase and UploadSlipUseCase return them.
 * The single and list results carry the same four file fields but declare separate Data types, so
 * a list entry cannot be passed where UploadFileDomainModel.Data is expected.
 */
package com.dalvirex.core.presentation.domain.model

data class UploadFileDomainModel(
    val code: Int,
    val message: String,
    val data: Data,
) {
    // The view models read the uploaded file under this name too.
    val response: Data get() = data

    data class Data(
        val id: Int,
        val name: String,
        val path: String,
        val url: String,
    )
}

data class UploadFileListDomainModel(
    val code: Int,
    val message: String,
    val data: List<Data>,
) {
    data class Data(
        val id: Int,
        val name: String,
        val path: String,
        val url: String,
    )
}

data class UpdateSlipDomainModel(
    val code: Int,
    val message: String,
)
