/*
 * Looks up the postal state of the member's packages and publishes the list as a one-shot event.
 * The base status moves from LOADING to SUCCESS or FAILURE around the request, and failures go to
 * handleError. loadData only records the screen view and loads no packages.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileTrackingUseCase
import com.dalvirex.mybodytransform.home.domain.model.TrackThaiPostDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.TrackThaiPostUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileTrackingViewModel(
    private val trackThaiPostUseCase: TrackThaiPostUseCase,
    private val trackingProfileTrackingUseCase: TrackingProfileTrackingUseCase
) : BaseViewModel() {

    /**
     * Each result is posted in a new SingleEvent.
     */
    private val _packageList = MutableLiveData<SingleEvent<List<TrackThaiPostDomainModel>>>()
    val packageList: LiveData<SingleEvent<List<TrackThaiPostDomainModel>>> = _packageList.toLiveData()

    /**
     * Asks the post for the state of every parcel sent to the member, by its tracking number.
     */
    fun loadPackages(packages: List<UserInfoDomainModel.PackagesDomainModel>): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        // Only each package's trackingNo is sent, in the list's order, and an empty list still
        // makes the call.
        when (val result = trackThaiPostUseCase(TrackThaiPostUseCase.Params(packages.map { it.trackingNo }))) {
            is Result.Success -> {
                // Status turns SUCCESS before the list is posted, so observers see the two in that
                // order.
                status.value = SingleEvent(Status.SUCCESS)
                _packageList.value = SingleEvent(result.data)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }

    fun loadData(): Job = viewModelScope.launch { trackingProfileTrackingUseCase(Unit) }
}
