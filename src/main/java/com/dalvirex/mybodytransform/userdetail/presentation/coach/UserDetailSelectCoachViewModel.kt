/*
 * Backs the coach selection step by checking a coach id, loading the stored user detail request
 * and saving the member and coach choice, each inside viewModelScope. Results are published as
 * SingleEvent values on read-only LiveData, so an observer handles each one once. Only the coach
 * check drives the shared status from BaseViewModel and passes failures to handleError.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.coach

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckCoachIdDomainModel
import com.dalvirex.mybodytransform.userdetail.usecase.CheckCoachIdUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSelectCoachRequestUseCase
import kotlinx.coroutines.launch

class UserDetailSelectCoachViewModel(
        private val checkCoachIdUseCase: CheckCoachIdUseCase,
        private val saveUserDetailSelectCoachRequestUseCase: SaveUserDetailSelectCoachRequestUseCase,
        private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase
) : BaseViewModel() {

    /**
     * Receives a value only when a check succeeds and its answer carries both a coach id and a
     * team id; otherwise observers get nothing here.
     */
    private val mutableCheckState = MutableLiveData<SingleEvent<CheckCoachIdDomainModel>>()
    val checkState = mutableCheckState.toLiveData()

    private val mutableSaveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState = mutableSaveState.toLiveData()

    private val mutableGetState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = mutableGetState.toLiveData()

    private var ticketNo: String = ""

    /**
     * Status moves to LOADING before the use case call and to SUCCESS or FAILURE after it, so the
     * screen can follow the request.
     */
    fun checkHerbalifeId(herbalifeId: String) = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = checkCoachIdUseCase(CheckCoachIdUseCase.CheckCoachIdRequest(herbalifeId))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // A success with a missing id still reports SUCCESS but emits no check event: for
                // example, coachId "C1" with teamId null yields no event.
                if (isCoachValid(result.data.coachId, result.data.teamId)) {
                    mutableCheckState.value = SingleEvent(result.data)
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.exception)
            }
        }
    }

    fun getUserDetailRequest() = viewModelScope.launch {
        val userDetail = getUserDetailRequestUseCase.fetchUserDetailRequest()
        // A null ticket number is stored as an empty string.
        ticketNo = userDetail.ticketNo ?: ""
        mutableGetState.value = SingleEvent(userDetail)
    }

    fun saveUserDetailMemberRequest(
            memberFullName: String,
            memberMobileNo: String,
            coachId: String?,
            teamId: String?
    ) = viewModelScope.launch {
        // The use case result is not inspected; saveState fires once the call returns, and no
        // status update is made.
        saveUserDetailSelectCoachRequestUseCase(
                SaveUserDetailSelectCoachRequestUseCase.SaveUserDetailSelectCoachRequest(
                        memberFullName,
                        memberMobileNo,
                        coachId,
                        teamId
                )
        )
        mutableSaveState.value = SingleEvent(Unit)
    }

    /** A coach answer names the coach and the team it checked. */
    private fun isCoachValid(coachId: String?, teamId: String?) = coachId != null && teamId != null
}
