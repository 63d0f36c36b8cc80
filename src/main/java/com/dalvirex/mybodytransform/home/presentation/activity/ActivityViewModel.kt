/*
 * Loads a fixed event type's list and tracks a screen view, each in its own view model coroutine.
 * getEventList sets LOADING on the inherited status, then reports SUCCESS with the full response,
 * or FAILURE, each wrapped once in SingleEvent.
 */
package com.dalvirex.mybodytransform.home.presentation.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityUseCase
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventListUseCase
import kotlinx.coroutines.launch

class ActivityViewModel(
    private val getEventListUseCase: GetEventListUseCase,
    private val trackingActivityUseCase: TrackingActivityUseCase,
) : BaseViewModel() {

    private val _getState = MutableLiveData<SingleEvent<EventListDomainModel>>()
    val getState: LiveData<SingleEvent<EventListDomainModel>> = _getState.toLiveData()

    /**
     * Each call launches a separate job, so overlapping calls can set status in any order.
     */
    fun getEventList() = viewModelScope.launch {
        _status.value = SingleEvent(Status.LOADING)

        when (val result =
            getEventListUseCase.invoke(GetEventListUseCase.Params(eventTypeId = 2))) {
            is Result.Success -> {
                // Publish the list whenever the response carries one; an empty one clears the last
                when (hasEvents(result.data.events, result.data.code)) {
                    // Without a list, neither status nor state changes after LOADING.
                    true -> {
                        // Status is set before state, so status observers run first.
                        _status.value = SingleEvent(Status.SUCCESS)
                        // The whole response is published, not only its events.
                        _getState.value = SingleEvent(result.data)
                    }
                    false -> Unit
                }
            }
            is Result.Failure -> {
                // A failure leaves getState untouched, so observers keep the last published list.
                _status.value = SingleEvent(Status.FAILURE)
            }
        }
    }

    fun trackViewHomeActivity() = viewModelScope.launch {
        // The tracking result is not checked; a failure shows no status.
        trackingActivityUseCase.invoke(Unit)
    }

    /** The response carries an event list, which may be empty. */
    private fun hasEvents(events: List<*>?, code: Int?) = code != null && events != null
}
