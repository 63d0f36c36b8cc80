/*
 * Uploads a payment slip in two steps: an optional image upload that returns a URL, then a slip
 * submission that carries that URL. Progress is published through statusLiveData. upLoadState
 * fires only after the submission is accepted. Server rejections go to handleFeatureError, and
 * failed calls set FAILURE and go to handleError.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.uploadslip

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadSlipUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UploadSlipViewModel(
    private val context: Context,
    private val uploadFileUseCase: UploadFileUseCase,
    private val uploadSlipUseCase: UploadSlipUseCase
) :
    BaseViewModel() {

    /**
     * A new event is posted only after a slip submission the server accepts, so observers can
     * react once per completed upload.
     */
    private val _upLoadState = MutableLiveData<SingleEvent<Unit>>()
    val upLoadState: LiveData<SingleEvent<Unit>> = _upLoadState.toLiveData()

    // Name of the cached copy of the slip image that gets uploaded
    private var fileName: String = "/imageCache_slip.jpg"

    /**
     * Returns the launched Job so callers can join or cancel it. Status turns LOADING before any
     * network call.
     */
    fun uploadSlip(path: String): Job = viewModelScope.launch {
        statusLiveData.value = SingleEvent(Status.LOADING)

        // Keeps its initial value when path is empty, so the slip is then submitted without an
        // uploaded image URL.
        var url = ""

        if (path.isNotEmpty()) {
            // The image at path is first copied into the cache under fileName, and that copy is
            // what gets uploaded.
            when (val result =
                uploadFileUseCase(UploadFileUseCase.FileUploadParams(FileUtils.copyToCache(context, path, fileName)))) {
                is Result.Success -> {
                    // When the server refuses the file, its message is shown and no slip is
                    // submitted.
                    if (isResponseSuccess(result.value.code, result.value.message)) {
                        url = result.value.response.url
                    } else return@launch handleFeatureError(result.value.message)
                }

                is Result.Failure -> {
                    statusLiveData.value = SingleEvent(Status.FAILURE)
                    handleError(result.value)
                    return@launch
                }
            }
        }

        // Reached either when path was empty or when the file upload was accepted.
        when (val result =
            uploadSlipUseCase(UploadSlipUseCase.UploadSlipParams(url))) {
            is Result.Success -> {
                if (isResponseSuccess(result.value.code, result.value.message)) {
                    statusLiveData.value = SingleEvent(Status.SUCCESS)
                    _upLoadState.value = SingleEvent(Unit)
                } else handleFeatureError(result.value.message)
            }
            is Result.Failure -> {
                // A failed submission reports FAILURE, so no upload event is posted.
                statusLiveData.value = SingleEvent(Status.FAILURE)
                handleError(result.value)
                return@launch
            }
        }

    }

    /** A response counts as a success when it carries the success code 200 and a message. */
    private fun isResponseSuccess(code: Int?, message: String?) = code == 200 && message != null
}
