/*
 * Drives the login screen. login validates the input, calls the server, stores the token and the
 * two registration flags, then sends the user either home or to the registration wizard.
 * setLanguage fetches the sign-up button's settings, and refresh clears the wizard draft. Results
 * leave as one-off events, and the shared status tracks only the login call.
 */
package com.dalvirex.mybodytransform.login.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.ErrorModel
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.model.ConfigDomainModel
import com.dalvirex.core.presentation.domain.usecase.GetConfigListUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsLastPhaseRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.state.isEmail
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.login.data.model.LoginRequest
import com.dalvirex.mybodytransform.login.domain.usecase.ReqLoginUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.DeleteUserDetailRequestUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(
    private val reqLoginUseCase: ReqLoginUseCase,
    private val deleteUserDetailRequestUseCase: DeleteUserDetailRequestUseCase,
    private val saveTokenUseCase: SaveTokenUseCase,
    private val saveIsCurrentSeasonRegisUseCase: SaveIsCurrentSeasonRegisUseCase,
    private val saveIsLastPhaseRegisUseCase: SaveIsLastPhaseRegisUseCase,
    private val getConfigListUseCase: GetConfigListUseCase
) : BaseViewModel() {

    // A member registered for the current season goes home.
    private val _homeNavigation = MutableLiveData<SingleEvent<Unit>>()
    val homeNavigation: LiveData<SingleEvent<Unit>> = _homeNavigation.toLiveData()

    // Empty or invalid input, or the server turned the e-mail and password down.
    private val _loginError = MutableLiveData<SingleEvent<Unit>>()
    val loginError: LiveData<SingleEvent<Unit>> = _loginError.toLiveData()

    // Logged in but not registered for the current season: the registration wizard follows.
    private val _registerSuccess = MutableLiveData<SingleEvent<Unit>>()
    val registerSuccess: LiveData<SingleEvent<Unit>> = _registerSuccess.toLiveData()

    /**
     * Posted only by setLanguage, and only when a config item matches the language.
     */
    private val _signUpButton = MutableLiveData<SingleEvent<ConfigDomainModel.ConfigInfo>>()
    val signUpButton: LiveData<SingleEvent<ConfigDomainModel.ConfigInfo>> = _signUpButton.toLiveData()

    /**
     * Reads the sign-up button's settings from the server's config list, the item for the language.
     */
    suspend fun setLanguage(language: String) {
        // Must be called from a coroutine, since it is suspend and launches nothing itself.
        // Example: items keyed "th" and "en" with language "en" post the "en" item, while a
        // language with no matching key posts nothing.
        when (val result = getConfigListUseCase(SIGN_UP_CONFIG)) {
            is Result.Success -> result.data.items.firstOrNull { it.key == language }
                ?.let { _signUpButton.value = SingleEvent(it) }
            is Result.Failure -> handleError(result.error)
        }
    }

    fun login(email: String, password: String): Job = viewModelScope.launch {
        // Checked before any status change, so bad input shows the login error with no loading
        // state and no server call. Example: any e-mail with an empty password stops here.
        if (!email.isEmail() || password.isEmpty()) {
            _loginError.value = SingleEvent(Unit)
            return@launch
        }
        status.value = SingleEvent(Status.LOADING)
        when (val result = reqLoginUseCase(LoginRequest(email = email, password = password))) {
            is Result.Success -> {
                val login = result.data
                // The token and both flags are saved before SUCCESS and navigation are posted, so
                // the next screen can read them. orEmpty means a missing token is still saved, as
                // an empty value, which makes SplashScreenViewModel open Login.
                saveTokenUseCase(login.token.orEmpty())
                saveIsCurrentSeasonRegisUseCase(login.isCurrentSeasonRegis)
                saveIsLastPhaseRegisUseCase(login.isLastPhaseRegis)
                status.value = SingleEvent(Status.SUCCESS)
                // isCurrentSeasonRegis picks exactly one destination: true posts homeNavigation,
                // false posts registerSuccess.
                if (login.isCurrentSeasonRegis) _homeNavigation.value = SingleEvent(Unit)
                else _registerSuccess.value = SingleEvent(Unit)
            }
            is Result.Failure -> {
                // FAILURE is posted first, so the loading state ends whether the error then
                // surfaces as loginError or through handleError.
                status.value = SingleEvent(Status.FAILURE)
                // The server answers a wrong e-mail or password with an HTTP error (BAD_RESPONSE).
                if (result.error.errorType == ErrorModel.ErrorType.BAD_RESPONSE) _loginError.value = SingleEvent(Unit)
                else handleError(result.error)
            }
        }
    }

    /**
     * Drops the stored registration draft, so the wizard starts afresh.
     */
    fun refresh(): Job = viewModelScope.launch { deleteUserDetailRequestUseCase(Unit) }

    companion object {
        private const val SIGN_UP_CONFIG = "SignUp"
    }
}
