/*
 * Runs the redeem summary screen: it maps the chosen cart items into summary rows, then, on
 * confirmation, checks the redeem with the server. Only an answer that carries a cart id and hash
 * and reports the redeem as present and redeemable leads to a cart redeem fetch and a success
 * dialog. Any other valid answer posts an error dialog with the per-item check results. Loading,
 * success and failure go through the inherited mutableStatus, errors go to handleFailure, and
 * every output is wrapped in a SingleEvent.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemSummaryUseCase
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemSummaryItemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryItemUiModel
import com.dalvirex.mybodytransform.home.domain.usecase.CheckRedeemUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetCartRedeemUseCase
import kotlinx.coroutines.launch

class ProfileRedeemSummaryViewModel(
    private val mapper: ProfileRedeemSummaryItemUiModelMapper,
    private val getCartRedeemUseCase: GetCartRedeemUseCase,
    private val checkRedeemUseCase: CheckRedeemUseCase,
    private val trackingRedeemSummaryUseCase: TrackingRedeemSummaryUseCase
) : BaseViewModel() {

    /**
     * Summary rows to show, filled only by mapToUiModel.
     */
    private val mutableShowSummaryItem =
        MutableLiveData<SingleEvent<List<ProfileRedeemSummaryItemUiModel>>>()
    val showSummaryItem: LiveData<SingleEvent<List<ProfileRedeemSummaryItemUiModel>>> =
        mutableShowSummaryItem.toLiveData()

    private val mutableShowSuccessDialog = MutableLiveData<SingleEvent<Unit>>()
    val showSuccessDialog: LiveData<SingleEvent<Unit>> = mutableShowSuccessDialog.toLiveData()

    /**
     * Per-item check results, posted when the cart holds nothing that can be redeemed.
     */
    private val mutableShowRedeemErrorDialog =
        MutableLiveData<SingleEvent<List<GetCartRedeemDomainModel.CheckRedeem>>>()
    val showRedeemErrorDialog: LiveData<SingleEvent<List<GetCartRedeemDomainModel.CheckRedeem>>> =
        mutableShowRedeemErrorDialog.toLiveData()

    /**
     * Maps on the caller's thread and sets the value directly, so it must be called from the main
     * thread.
     */
    fun mapToUiModel(cartRedeems: List<GetCartRedeemRequest.CartRedeem>) {
        mutableShowSummaryItem.value = SingleEvent(mapper.transform(cartRedeems))
    }

    fun checkRedeem(
        checkRedeemRequest: CheckRedeemRequest,
        getCartRedeemRequest: GetCartRedeemRequest
    ) = viewModelScope.launch {
        // In the redeemable branch this LOADING is not cleared here; it stays until getCartRedeem
        // posts SUCCESS or FAILURE.
        mutableStatus.value = SingleEvent(Status.LOADING)
        when (val result =
            checkRedeemUseCase(CheckRedeemUseCase.Params(checkRedeemRequest))) {
            is Result.Success -> {
                result.data.let {
                    // When the cart check fails, loading ends with FAILURE and no dialog is posted.
                    if (!isRedeemValid(it.cartId, it.cartHash)) {
                        mutableStatus.value = SingleEvent(Status.FAILURE)
                        return@launch
                    }
                    // Both flags must be true: hasRedeem true with isRedeemable false ends loading
                    // with SUCCESS and then shows the error dialog.
                    if (it.hasRedeem && it.isRedeemable) {
                        // Starts its own coroutine, so the job returned by checkRedeem completes
                        // without waiting for the fetch.
                        getCartRedeem(getCartRedeemRequest)
                    } else {
                        mutableStatus.value = SingleEvent(Status.SUCCESS)
                        mutableShowRedeemErrorDialog.value = SingleEvent(it.checkRedeems)
                    }
                }
            }
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleFailure(result.exception)
            }
        }
    }

    private fun getCartRedeem(request: GetCartRedeemRequest) = viewModelScope.launch {
        when (val result =
            getCartRedeemUseCase(GetCartRedeemUseCase.Params(request))) {
            is Result.Success -> {
                result.data.let {
                    // SUCCESS is posted before the id and hash check, so an answer missing either
                    // ends loading without any dialog, whereas checkRedeem reports FAILURE in that
                    // case.
                    mutableStatus.value = SingleEvent(Status.SUCCESS)
                    if (!isRedeemValid(it.cartId, it.cartHash)) {
                        return@launch
                    }
                    mutableShowSuccessDialog.value = SingleEvent(Unit)
                }
            }
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleFailure(result.exception)
            }
        }
    }

    /**
     * The tracking call's result is ignored; only the launched job is returned.
     */
    fun trackViewRedeemSummary() = viewModelScope.launch {
        trackingRedeemSummaryUseCase.execute(Unit)
    }

    /** The server answered for a cart: it gave the cart's id and hash. */
    private fun isRedeemValid(cartId: Int?, cartHash: String?) = cartId != null && cartHash != null
}
