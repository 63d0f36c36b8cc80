/*
 * Fetches and saves the competition choice of a user detail request through two use cases, each
 * call launching its own coroutine in viewModelScope. Results reach observers as SingleEvent
 * values on two LiveData streams, and the two calls share no state, so either can run first.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.competition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSelectCompetitionRequestUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDetailSelectCompetitionViewModel(
    private val saveUserDetailSelectCompetitionRequestUseCase: SaveUserDetailSelectCompetitionRequestUseCase,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
) : BaseViewModel() {
    private val _saveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState: LiveData<SingleEvent<Unit>> = _saveState.toLiveData()

    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState: LiveData<SingleEvent<UserDetailRequest>> = _getState.toLiveData()

    /**
     * The returned Job lets callers wait for or cancel the save. If execute throws, the next line
     * is skipped and no save event is emitted.
     */
    fun saveUserDetailCompetitionRequest(competitionTypeId: Int): Job = viewModelScope.launch() {
        saveUserDetailSelectCompetitionRequestUseCase.execute(
            SaveUserDetailSelectCompetitionRequestUseCase.Params(competitionTypeId = competitionTypeId)
        )
        _saveState.value = SingleEvent(Unit)
    }

    fun getUserDetailRequest(): Job = viewModelScope.launch() {
        // Setting value directly, not postValue, works because viewModelScope runs on the main
        // thread.
        _getState.value =  SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }
}
