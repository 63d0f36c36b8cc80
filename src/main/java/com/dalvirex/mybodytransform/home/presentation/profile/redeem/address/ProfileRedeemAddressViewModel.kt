/*
 * Loads the province names for the redeem address picker and records the address screen view.
 * getProvinces runs in viewModelScope, moves status from LOADING to SUCCESS or FAILURE, and on
 * success publishes the names as a single event.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemAddressUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetProvinceUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The delivery address of a redeem: the province list for its province picker, and the screen view.
 */
class ProfileRedeemAddressViewModel(
    private val getProvinceUseCase: GetProvinceUseCase,
    private val trackingRedeemAddressUseCase: TrackingRedeemAddressUseCase
) : BaseViewModel() {

    private val _provinces = MutableLiveData<SingleEvent<ArrayList<String>>>()
    val provinces: LiveData<SingleEvent<ArrayList<String>>> = _provinces.toLiveData()

    fun getProvinces(): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = getProvinceUseCase()) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // Entries without a name are dropped, and the rest keep the order the use case
                // returns.
                _provinces.value = SingleEvent(ArrayList(result.data.provinces.mapNotNull { it.name }))
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                // On failure no province event is published, so the address screen never builds
                // its picker dialog.
                handleError(result.error)
            }
        }
    }

    /**
     * Launched on its own, so tracking neither waits for nor blocks the province load.
     */
    fun trackViewRedeemAddress(): Job = viewModelScope.launch { trackingRedeemAddressUseCase(Unit) }
}
