/*
 * Saves the chosen role type and publishes the stored user-detail request back to the screen as
 * LiveData, with each result wrapped in a SingleEvent. Both methods launch on viewModelScope, so
 * their work is cancelled when the ViewModel is cleared.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.membertype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailRoleTypeRequestUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDetailSelectMemberTypeViewModel(
  private val saveUserDetailRoleTypeRequestUseCase: SaveUserDetailRoleTypeRequestUseCase,
  private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase
) : BaseViewModel() {
  private val _saveState = MutableLiveData<SingleEvent<Int?>>()
  val saveState: LiveData<SingleEvent<Int?>> = _saveState.toLiveData()
  private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
  val getState: LiveData<SingleEvent<UserDetailRequest>> = _getState.toLiveData()

  /**
   * Returns the Job so callers can cancel or join it. The save and the fetch run in order inside
   * one coroutine.
   */
  fun saveUserDetailRoleTypeRequest(roleType: Int): Job =
    viewModelScope.launch {
      saveUserDetailRoleTypeRequestUseCase.execute(
        SaveUserDetailRoleTypeRequestUseCase.Params(roleType)
      )
      // The value is read back from storage after the save rather than echoing roleType, so
      // observers see what was stored. It may be null.
      _saveState.value =
        SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest().roleType)
    }

  fun getUserDetailRequest(): Job =
    viewModelScope.launch {
      // Every call emits a new event, even when the request is unchanged.
      _getState.value =
        SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }
}
