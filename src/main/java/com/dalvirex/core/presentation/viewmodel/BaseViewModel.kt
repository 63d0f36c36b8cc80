package com.dalvirex.core.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvirex.core.presentation.data.ErrorModel
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status

/**
 * The loading status and the error events that BaseFragment and BaseActivity observe.
 */
abstract class BaseViewModel : ViewModel() {

    protected val status = MutableLiveData<SingleEvent<Status>>()

    // The view models set the same status under these names too.
    protected val statusLiveData get() = status
    protected val mutableStatus get() = status
    protected val _status get() = status

    val loadingState: LiveData<SingleEvent<Status>> = status.toLiveData()

    private val mutableConnectivityError = MutableLiveData<SingleEvent<Unit>>()
    val connectivityError: LiveData<SingleEvent<Unit>> = mutableConnectivityError.toLiveData()

    private val mutableServerError = MutableLiveData<SingleEvent<Unit>>()
    val serverError: LiveData<SingleEvent<Unit>> = mutableServerError.toLiveData()

    private val mutableInvalidToken = MutableLiveData<SingleEvent<Unit>>()
    val invalidToken: LiveData<SingleEvent<Unit>> = mutableInvalidToken.toLiveData()

    private val mutableFeatureError = MutableLiveData<SingleEvent<String>>()
    val featureError: LiveData<SingleEvent<String>> = mutableFeatureError.toLiveData()

    /**
     * A 401 ends the session, a timeout or a lost connection shows the connectivity error, and
     * anything else the server error.
     */
    fun handleError(error: ErrorModel) {
        when (error.errorType) {
            ErrorModel.ErrorType.UNAUTHORIZED -> {
                status.value = SingleEvent(Status.INVALID_TOKEN)
                mutableInvalidToken.value = SingleEvent(Unit)
            }
            ErrorModel.ErrorType.TIMEOUT, ErrorModel.ErrorType.NO_CONNECTION ->
                mutableConnectivityError.value = SingleEvent(Unit)
            else -> mutableServerError.value = SingleEvent(Unit)
        }
    }

    fun handleFailure(error: ErrorModel) = handleError(error)

    /** A call the server refused: the loading ends and the server's message is shown. */
    fun handleFeatureError(message: String?) {
        status.value = SingleEvent(Status.FEATURE_ERROR)
        mutableFeatureError.value = SingleEvent(message.orEmpty())
    }

}
