/*
 * Reads the stored request for display and saves the shirt cut and size through two separate use
 * cases, one after the other, then emits a single save event. Neither save goes through the Result
 * path, so this view model never sets status.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.shirtsize

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailShirtGenderUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailShirtSizeUseCaseImpl
import kotlinx.coroutines.launch

/** The shirt step: the shirt's cut (gender) and size go into the stored request. */
class UserDetailSelectShirtSizeViewModel(
    private val saveUserDetailShirtSizeUseCase: SaveUserDetailShirtSizeUseCaseImpl,
    private val saveUserDetailShirtGenderUseCase: SaveUserDetailShirtGenderUseCaseImpl,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
) : BaseViewModel() {

    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    private val _saveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState = _saveState.toLiveData()

    fun getUserDetailRequest() = viewModelScope.launch {
        _getState.value = SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }

    fun saveUserDetailShirtRequest(shirtGender: String, shirtSize: String) = viewModelScope.launch {
        // Gender is saved before size; both execute calls are direct, so the second runs only if
        // the first returns.
        saveUserDetailShirtGenderUseCase.execute(SaveUserDetailShirtGenderUseCaseImpl.Params(shirtGender))
        saveUserDetailShirtSizeUseCase.execute(SaveUserDetailShirtSizeUseCaseImpl.Params(shirtSize))
        // One event covers both saves, so the fragment moves on once, after the size is stored.
        _saveState.value = SingleEvent(Unit)
    }
}
