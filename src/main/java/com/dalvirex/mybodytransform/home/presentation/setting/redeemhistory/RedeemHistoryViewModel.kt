/*
 * Loads the redeem history and reports progress through the shared status: each load sets it to
 * loading, then to success or failure. On success the history is published as a one-time event
 * only when both its item list and code are non-null. Failures are passed to handleError. A
 * separate call runs the screen-view tracking use case. Both calls launch in viewModelScope, so
 * they are cancelled when the view model is cleared.
 */
package com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemHistoryUseCase
import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetRedeemHistoryUseCase
import kotlinx.coroutines.launch

class RedeemHistoryViewModel(
    private val getRedeemHistoryUseCase: GetRedeemHistoryUseCase,
    private val trackingRedeemHistoryUseCase: TrackingRedeemHistoryUseCase
) : BaseViewModel() {
    private val _showRedeemHistory =
        MutableLiveData<SingleEvent<GetRedeemHistoryDomainModel>>()
    val showRedeemHistory = _showRedeemHistory.toLiveData()

    fun getRedeemHistory() = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when(val result = getRedeemHistoryUseCase(Unit)) {
            is Result.Success -> {
                // Status becomes SUCCESS before the validity check, so a response with a null list
                // or code still ends in SUCCESS but publishes no history.
                status.value = SingleEvent(Status.SUCCESS)
                result.data.let { model ->
                    // Only publish the history when the base check accepts the response
                    if (isValid(model.items, model.code)) {
                        _showRedeemHistory.value = SingleEvent(model)
                    }
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.exception)
            }
        }
    }

    fun trackViewRedeemHistory() = viewModelScope.launch {
        trackingRedeemHistoryUseCase(Unit)
    }

    /** A response is used when its list and code came back. */
    private fun isValid(items: List<*>?, code: Int?) = items != null && code != null
}
