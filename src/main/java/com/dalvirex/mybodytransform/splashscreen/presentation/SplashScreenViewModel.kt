package com.dalvirex.mybodytransform.splashscreen.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.GetIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.splashscreen.data.model.ReqAppVersionRequest
import com.dalvirex.mybodytransform.splashscreen.domain.usercase.ReqAppVersionUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    private val application: Application,
    private val getTokenUseCase: GetTokenUseCase,
    private val deleteTokenUseCase: DeleteTokenUseCase,
    private val reqAppVersionUseCase: ReqAppVersionUseCase,
    private val getIsCurrentSeasonRegisUseCase: GetIsCurrentSeasonRegisUseCase
) : BaseViewModel() {

    // true opens Home, false opens Login.
    private val _navigation = MutableLiveData<Boolean>()
    val navigation: LiveData<Boolean> = _navigation.toLiveData()

    // The server requires a newer app: the update dialog is shown instead of moving on.
    private val _rateAppEvent = MutableLiveData<SingleEvent<Unit>>()
    val rateAppEvent: LiveData<SingleEvent<Unit>> = _rateAppEvent.toLiveData()

    /**
     * Clears the token when it came back invalid, asks the server about this app's version, then
     * goes to Home for a logged-in member registered for the current season, else to Login.
     */
    fun checkSplashState(isInvalidToken: Boolean): Job = viewModelScope.launch {
        if (isInvalidToken) deleteTokenUseCase.clearToken()
        val versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
        when (val result = reqAppVersionUseCase(ReqAppVersionRequest(appVersion = versionName, platform = PLATFORM))) {
            is Result.Success -> if (result.data.forceUpdate == true) {
                _rateAppEvent.value = SingleEvent(Unit)
            } else {
                val token = (getTokenUseCase(Unit) as? Result.Success)?.data.orEmpty()
                val isRegis = (getIsCurrentSeasonRegisUseCase(Unit) as? Result.Success)?.data == true
                _navigation.value = token.isNotEmpty() && isRegis
            }
            is Result.Failure -> handleError(result.error)
        }
    }

    companion object {
        private const val PLATFORM = "android"
    }
}
