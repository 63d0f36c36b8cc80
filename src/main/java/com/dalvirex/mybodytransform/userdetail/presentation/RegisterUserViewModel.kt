/*
 * Shared base for the closing steps: a subclass calls load to publish the stored request and
 * register to send it, then exposes the two protected LiveData. Both calls read the request afresh
 * from GetUserDetailRequestUseCase, so they see every step saved before them.
 */
package com.dalvirex.mybodytransform.userdetail.presentation

import androidx.lifecycle.MutableLiveData
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase

/**
 * The last wizard steps (business policy, summary): show the stored request, then register it.
 */
abstract class RegisterUserViewModel(
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val registerUserUseCase: RegisterUserUseCase,
) : BaseViewModel() {

    /**
     * Mutable and protected, so only subclasses publish these, as read-only LiveData the way
     * UserDetailBusinessPolicyViewModel does.
     */
    protected val request = MutableLiveData<SingleEvent<UserDetailRequest>>()
    protected val registered = MutableLiveData<SingleEvent<RegisterUserDomainModel>>()

    protected fun load() {
        // fetchUserDetailRequest is a plain, non-suspending call here, so load finishes before it
        // returns.
        request.value = SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }

    /**
     * Suspending, so a subclass has to launch it in a coroutine.
     */
    protected suspend fun register() {
        status.value = SingleEvent(Status.LOADING)
        when (val result = registerUserUseCase(RegisterUserUseCase.Params(getUserDetailRequestUseCase.fetchUserDetailRequest()))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // A Success whose code is anything but SUCCESS_CODE still sets status SUCCESS but
                // emits no registered event.
                if (isSuccessResponse(result.data.code, result.data.message)) registered.value = SingleEvent(result.data)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }
}
