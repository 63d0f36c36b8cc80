/*
 * Sends the forgot-password request in viewModelScope and reports it in two ways. The shared
 * status moves from LOADING to SUCCESS or FAILURE, and on success the server's success flag is
 * posted once for the activity.
 */
package com.dalvirex.mybodytransform.login.presentation.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.login.data.model.ForgotPasswordRequest
import com.dalvirex.mybodytransform.login.domain.usecase.ReqForgotPasswordUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val reqForgotPasswordUseCase: ReqForgotPasswordUseCase
) : BaseViewModel() {

    // Whether the server sent the reset e-mail.
    private val _forgotPasswordResult = MutableLiveData<SingleEvent<Boolean>>()
    val forgotPasswordResult: LiveData<SingleEvent<Boolean>> = _forgotPasswordResult.toLiveData()

    fun forgotPassword(email: String): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        // The e-mail goes out as typed, with no local format check; the server's success flag
        // decides the outcome.
        when (val result = reqForgotPasswordUseCase(ForgotPasswordRequest(email))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                _forgotPasswordResult.value = SingleEvent(result.data.success)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                // Failures post no forgotPasswordResult, so the activity shows no field error for
                // them.
                handleError(result.error)
            }
        }
    }
}
