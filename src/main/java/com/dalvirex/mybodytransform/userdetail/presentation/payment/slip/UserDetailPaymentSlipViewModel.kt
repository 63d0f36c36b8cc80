/*
 * Drives the payment slip step: uploadFile marks loading, copies the picked image under a fixed
 * cache name, uploads the copy and publishes the returned URL through uploadPath. registerUser
 * stores a slip path, reads back the stored user detail request and registers the user, publishing
 * the response through registerUserState. getUserDetailRequest only loads the stored request into
 * getState. Progress and outcome go through the status LiveData from BaseViewModel, and failures
 * from either use case go to handleError.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.payment.slip

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSlipPathRequestUseCase
import kotlinx.coroutines.launch

class UserDetailPaymentSlipViewModel(
    private val context: Context,
    private val uploadFileUseCase: UploadFileUseCase,
    private val saveUserDetailSlipPathRequestUseCase: SaveUserDetailSlipPathRequestUseCase,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val registerUserUseCase: RegisterUserUseCase
) : BaseViewModel() {

    // Name of the local copy the picked slip image is written to before upload.
    private var fileName: String = "/imageCache_slip.jpg"

    /**
     * Each backing MutableLiveData stays private and is exposed read-only through toLiveData, so
     * only this ViewModel posts values.
     */
    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    private val _registerUserState = MutableLiveData<SingleEvent<RegisterUserDomainModel>>()
    val registerUserState = _registerUserState.toLiveData()

    private val _uploadPath = MutableLiveData<SingleEvent<String>>()
    val uploadPath = _uploadPath.toLiveData()

    /**
     * Runs in viewModelScope, so the fetch is cancelled with the ViewModel; the fetched request is
     * posted wrapped in a SingleEvent.
     */
    fun getUserDetailRequest() = viewModelScope.launch {
        _getState.value = SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }

    fun registerUser(slipPath: String) =
        viewModelScope.launch {
            // The slip path is saved before the fetch below, so the request read back can carry
            // the new slip path.
            saveUserDetailSlipPathRequestUseCase.execute(
                SaveUserDetailSlipPathRequestUseCase.SaveSlipPathRequest(slipPath)
            )

            val userDetailRequest =
                getUserDetailRequestUseCase.fetchUserDetailRequest()

            // The request just fetched is passed to registration, and the result is matched on
            // Success or Failure.
            when (val result = registerUserUseCase(
                RegisterUserUseCase.Params(userDetailRequest)
            )) {
                is Result.Success -> {
                    // Status and registration state are set only when isSuccessResponse accepts the
                    // code and message.
                    if (isSuccessResponse(result.data.code, result.data.message)) {
                        status.value = SingleEvent(Status.SUCCESS)
                        _registerUserState.value = SingleEvent(result.data)
                    }
                }
                is Result.Failure -> {
                    // FAILURE is set before handleError gets the exception, so observers see the
                    // failed status either way.
                    status.value = SingleEvent(Status.FAILURE)
                    handleError(result.exception)
                }
            }
        }


    fun uploadFile(path: String) =
        viewModelScope.launch {
            // LOADING is set before the empty-path check, so even a call with no image first shows
            // loading.
            status.value = SingleEvent(Status.LOADING)
            // Without a picked slip image nothing is uploaded or registered: the loading ends and
            // the user is asked to upload the slip.
            if (path.isEmpty()) {
                handleFeatureError(context.getString(R.string.user_detail_payment_slip_upload))
                return@launch
            }

            // The path of the copy, not the picked path, is what gets uploaded.
            val newPath = FileUtils.copyFile(context, path, fileName)

            when (val result =
                uploadFileUseCase(UploadFileUseCase.FileUploadParams(newPath))
            ) {
                is Result.Success -> {
                    // The numeric code is turned into a String because isSuccessResponse takes the
                    // code as text, as in registerUser.
                    if (isSuccessResponse(result.data.code.toString(), result.data.message)) {
                        // Only the URL nested in the response payload is published; status is left
                        // unchanged here.
                        _uploadPath.value = SingleEvent(result.data.data.url)
                    }
                }
                is Result.Failure -> {
                    // As in registerUser, a failed upload sets FAILURE and hands the exception to
                    // handleError.
                    status.value = SingleEvent(Status.FAILURE)
                    handleError(result.exception)
                }
            }
        }

}
