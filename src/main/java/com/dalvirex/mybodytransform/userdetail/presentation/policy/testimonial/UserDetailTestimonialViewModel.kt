/*
 * Loads a user detail request through the use case on the IO dispatcher and publishes the result
 * to observers wrapped in a SingleEvent. Callers trigger the load with getUserDetailRequest() and
 * observe getState for the outcome.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.policy.testimonial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDetailTestimonialViewModel(
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase
) : BaseViewModel() {

    private val _getState: MutableLiveData<SingleEvent<UserDetailRequest>> = MutableLiveData()

    /**
     * Observers read this read-only view, while only this class writes through _getState.
     */
    val getState: LiveData<SingleEvent<UserDetailRequest>> = _getState.toLiveData()

    /**
     * Runs off the main thread, so the result goes out with postValue, because LiveData's setValue
     * must be called on the main thread.
     */
    fun getUserDetailRequest(): Job = viewModelScope.launch(Dispatchers.IO) {
        _getState.postValue(SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest()))
    }
}
