/*
 * Runs one payment step: it loads the stored user detail request, sends a card token to request
 * payment, checks the resulting order number, and registers the user once the check succeeds. Each
 * public call launches a coroutine on viewModelScope and reports back through one-shot SingleEvent
 * LiveData, while the inherited mutableStatus shows loading, success or failure. The orderNo field
 * is shared state: getUserDetailRequest or reqToPay fill it, checkOmiseOrderNo reads it, and
 * checkUpdatePay clears it on a non-pending error. getUserDetailRequest has to finish before
 * checkOmiseOrderNo for a stored order number to be checked.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.CheckUpdatePayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqToPayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.usecase.CheckUpdatePayUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetOmiseOrderNoUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ReqToPayUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveOmiseOrderNoUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailPaymentOmiseUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import kotlinx.coroutines.launch

class UserDetailPaymentViewModel(
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val reqToPayUseCase: ReqToPayUseCase,
    private val checkUpdatePayUseCase: CheckUpdatePayUseCase,
    private val saveOmiseOrderNoUseCase: SaveOmiseOrderNoUseCase,
    private val getOmiseOrderNoUseCase: GetOmiseOrderNoUseCase,
    private val saveUserDetailPaymentOmiseUseCase: SaveUserDetailPaymentOmiseUseCase,
    private val registerUserUseCase: RegisterUserUseCase
) : BaseViewModel() {

    /**
     * Assigned only in getUserDetailRequest; being lateinit, reading it before that call throws.
     */
    private lateinit var userDetailRequest: UserDetailRequest
    /**
     * An empty string means there is no order to check, so checkOmiseOrderNo goes to card entry
     * instead.
     */
    private var orderNo = ""

    /** Registered user result */
    private val _registerUserState = MutableLiveData<SingleEvent<RegisterUserDomainModel>>()
    val registerUserState = _registerUserState.toLiveData()

    /** Get UserDetailRequest data **/
    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    /** Show Error Warning Pending */
    private val _payPending = MutableLiveData<SingleEvent<String>>()
    val payPending = _payPending.toLiveData()

    /** Go to Payment Page Event */
    private val _navigateToCreditCard = MutableLiveData<SingleEvent<Unit>>()
    val navigateToCreditCard = _navigateToCreditCard.toLiveData()

    /** Show Error Warning Dialog */
    private val _showDialogWarningPaymentError = MutableLiveData<SingleEvent<String>>()
    val showDialogWarningPaymentError = _showDialogWarningPaymentError.toLiveData()

    fun getOrderNo(): String = orderNo

    /**
     * For example, if getUserDetailRequest loaded a stored omiseOrderNo "A1", this checks "A1"
     * instead of asking for a card again.
     */
    fun checkOmiseOrderNo() = viewModelScope.launch {
        if (orderNo.isEmpty()) {
            _navigateToCreditCard.value = SingleEvent(Unit)
        } else {
            checkUpdatePay(orderNo)
        }
    }

    /**
     * Check OmiseOrderNo
     * Update Checking
     */
    private fun checkUpdatePay(orderNo: String) = viewModelScope.launch {
        mutableStatus.value = SingleEvent(Status.LOADING)
        val request = CheckUpdatePayRequest(orderNo)
        when (val result = checkUpdatePayUseCase.invoke(CheckUpdatePayUseCase.Params(request))) {
            is Result.Success -> {
                result.data.apply {
                    // On success the status stays LOADING here, because registerUser sets SUCCESS
                    // or FAILURE when it finishes.
                    if (isSuccessResponse(code, message)) {
                        // Start Register
                        registerUser()
                    } else {
                        // Error code
                        if (code == "9995") {
                            mutableStatus.value = SingleEvent(Status.SUCCESS)
                            _payPending.value = SingleEvent(message)
                        } else {
                            mutableStatus.value = SingleEvent(Status.SUCCESS)
                            showDialogWarningPaymentError(message)
                            // The qualifier is needed because the parameter orderNo shadows the
                            // field; clearing the field sends the next checkOmiseOrderNo to card
                            // entry for a new payment.
                            this@UserDetailPaymentViewModel.orderNo = ""
                        }
                    }
                }
            }
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleFailure(result.exception)
            }
        }
    }


    /**
     * Get Data of UserDetailRequest
     */
    fun getUserDetailRequest() = viewModelScope.launch {
        userDetailRequest = getUserDetailRequestUseCase.fetchUserDetailRequest()
        // A null omiseOrderNo becomes "", which means no pending order.
        orderNo = userDetailRequest.omiseOrderNo ?: ""
        _getState.value = SingleEvent(userDetailRequest)
    }

    /**
     * Register User
     */
    private fun registerUser() = viewModelScope.launch {
        // Save OmiseOrderNo
        saveUserDetailPaymentOmiseUseCase.execute(SaveUserDetailPaymentOmiseUseCase.SaveUserDetailPaymentOmiseParams(orderNo))
        // Fetched again rather than read from the lateinit field, so this path does not depend on
        // getUserDetailRequest having run.
        val request = getUserDetailRequestUseCase.fetchUserDetailRequest()

        when (val result = registerUserUseCase.invoke(RegisterUserUseCase.Params(request))) {
            is Result.Success -> {
                result.data.apply {
                    // The whole domain model is published, not only its code and message, for the
                    // screen to use.
                    if (isSuccessResponse(code, message)) {
                        mutableStatus.value = SingleEvent(Status.SUCCESS)
                        _registerUserState.value = SingleEvent(result.data)
                    }
                }
            }
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleFailure(result.exception)
            }
        }
    }


    /**
     * Request to pay with the card token; the order number it gets is kept and then checked.
     */
    fun reqToPay(token: String?) = viewModelScope.launch {
        mutableStatus.value = SingleEvent(Status.LOADING)
        // The token is passed on as given, null included.
        when (val result = reqToPayUseCase(ReqToPayUseCase.Params(ReqToPayRequest(token)))) {
            is Result.Success -> {
                if (isSuccessResponse(result.data.code, result.data.message)) {
                    // The order number is kept in memory and saved before checking, so a pending
                    // check can be repeated through checkOmiseOrderNo.
                    orderNo = result.data.orderNo
                    saveOmiseOrderNoUseCase(SaveOmiseOrderNoUseCase.Params(orderNo))
                    // checkUpdatePay launches its own coroutine and this one does not wait for it;
                    // the status stays LOADING until that check sets it.
                    checkUpdatePay(orderNo)
                } else {
                    // SUCCESS here only ends the loading state; the error itself reaches the
                    // screen through the dialog event.
                    mutableStatus.value = SingleEvent(Status.SUCCESS)
                    showDialogWarningPaymentError(result.data.message)
                }
            }
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleFailure(result.exception)
            }
        }
    }

    /**
     * Shared by reqToPay and checkUpdatePay so that both send their error message through the same
     * dialog event.
     */
    private fun showDialogWarningPaymentError(resultDesc: String) {
        _showDialogWarningPaymentError.value = SingleEvent(resultDesc)
    }
}
