/*
 * Loads the home information event list and reports its progress through the inherited status
 * stream and a separate event-list stream, both updated on the main dispatcher of viewModelScope.
 * getEventList marks LOADING, awaits GetEventListUseCase, and on success with a usable response
 * posts SUCCESS followed by the response, or FAILURE when the use case fails.
 * trackViewHomeInformation fires the screen-view tracking use case independently of loading.
 */
package com.dalvirex.mybodytransform.home.presentation.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingInformationUseCase
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model for the home information screen.
 *
 */
internal class InformationViewModel(
    private val getEventListUseCase: GetEventListUseCase,
    private val trackingInformationUseCase: TrackingInformationUseCase,
) : BaseViewModel() {

    /**
     * Written only by getEventList; each successful load wraps the response in a new SingleEvent
     * before publishing it through the read-only getState.
     */
    private val _getState = MutableLiveData<SingleEvent<EventListDomainModel>>()
    val getState: LiveData<SingleEvent<EventListDomainModel>> = _getState.toLiveData()

    /* Call APIs */

    fun getEventList(): Job = viewModelScope.launch {
        // Set before the suspending call, so observers see LOADING for the whole wait.
        status.value = SingleEvent(Status.LOADING)

        val result = getEventListUseCase(GetEventListUseCase.Params(1))

        if (result is Result.Success) {
            val response = result.data
            // The response is published only when both items and code are non-null; SUCCESS is set
            // before the data so observers react to the status first.
            if (isValid(response.items, response.code)) {
                status.value = SingleEvent(Status.SUCCESS)
                _getState.value = SingleEvent(response)
            }
        } else if (result is Result.Failure) {
            status.value = SingleEvent(Status.FAILURE)
        }
    }

    /* Tracking */
    fun trackViewHomeInformation(): Job = viewModelScope.launch { trackingInformationUseCase(Unit) }

    /** A response is used when its list and code came back. */
    private fun isValid(items: List<*>?, code: Int?) = items != null && code != null
}
