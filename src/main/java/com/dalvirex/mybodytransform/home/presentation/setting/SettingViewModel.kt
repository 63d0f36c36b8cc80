/*
 * Reads and changes the member's Facebook and LINE connections and logs the member out.
 * getSocialConnection and updateSocial wrap their use cases in the base status, LOADING then
 * SUCCESS or FAILURE, and publish flags only on success. logout deletes the token, clears the
 * shared preferences, then posts a one-shot event for the activity to navigate on. The connection
 * flags stay unset until the first load succeeds.
 */
package com.dalvirex.mybodytransform.home.presentation.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingSettingUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateSocialRequest
import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectFacebookUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectLineUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateSocialUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingViewModel(
    private val updateSocialUseCase: UpdateSocialUseCase,
    private val getIsConnectFacebookUserCase: GetIsConnectFacebookUserCase,
    private val getIsConnectLineUserCase: GetIsConnectLineUserCase,
    private val deleteTokenUseCase: DeleteTokenUseCase,
    private val trackingSettingUseCase: TrackingSettingUseCase,
    private val sharePrefs: SharePrefs
) : BaseViewModel() {

    private val _isConnectFacebook = MutableLiveData<Boolean>()
    val isConnectFacebook: LiveData<Boolean> = _isConnectFacebook.toLiveData()

    private val _isConnectLine = MutableLiveData<Boolean>()
    val isConnectLine: LiveData<Boolean> = _isConnectLine.toLiveData()

    private val _logoutState = MutableLiveData<SingleEvent<Unit>>()
    val logoutState: LiveData<SingleEvent<Unit>> = _logoutState.toLiveData()

    /**
     * The two lookups run one after the other, and both must succeed before either flag is posted.
     */
    fun getSocialConnection(): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        val facebook = getIsConnectFacebookUserCase()
        val line = getIsConnectLineUserCase()
        if (facebook is Result.Success && line is Result.Success) {
            status.value = SingleEvent(Status.SUCCESS)
            _isConnectFacebook.value = facebook.data
            _isConnectLine.value = line.data
        } else {
            // Only one error reaches handleError: Facebook's if it failed, otherwise LINE's. For
            // example, if Facebook succeeds and LINE fails, LINE's error is handled and neither
            // flag is posted.
            status.value = SingleEvent(Status.FAILURE)
            ((facebook as? Result.Failure) ?: line as Result.Failure).let { handleError(it.error) }
        }
    }

    /**
     * Saves the connected Facebook or Line id (the other stays null, so it is left as it is).
     */
    fun updateSocial(facebookId: String? = null, lineId: String? = null): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = updateSocialUseCase(UpdateSocialUseCase.Params(UpdateSocialRequest(facebookId, lineId)))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // Only the id that was sent updates its flag. An empty id posts false and any
                // other id posts true, so connecting and disconnecting share this path.
                facebookId?.let { _isConnectFacebook.value = it.isNotEmpty() }
                lineId?.let { _isConnectLine.value = it.isNotEmpty() }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }

    /**
     * Deletes the token and everything else the app stored for the member.
     */
    fun logout(): Job = viewModelScope.launch {
        deleteTokenUseCase()
        // apply writes to disk in the background, while the in-memory values are cleared at once.
        sharePrefs.sharedPreferences.edit().clear().apply()
        // Logout changes no status, so no loading is shown while it runs.
        _logoutState.value = SingleEvent(Unit)
    }

    fun trackViewSetting(): Job = viewModelScope.launch { trackingSettingUseCase(Unit) }
}
