/*
 * Drives a screen that checks an id, loads a stored user detail request and saves a new one,
 * publishing each outcome as a one-shot SingleEvent on LiveData next to the shared status from
 * BaseViewModel. checkHerbalifeId first looks up role types and, if the user already has one,
 * raises a warning event instead of running the id check. The id check sends ticketId and
 * ticketNo, which stay empty until getUserDetailRequest has finished, so that call should come
 * first. Each method launches in viewModelScope, so its results arrive after the call returns.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.herbalifeId

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckHerbalifeIdDomainModel
import com.dalvirex.mybodytransform.userdetail.usecase.CheckHerbalifeIdUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailHerbalifeIdRequestUseCase
import kotlinx.coroutines.launch

class UserDetailHerbalifeIdViewModel(
    private val checkHerbalifeIdUseCase: CheckHerbalifeIdUseCase,
    private val saveUserDetailHerbalifeIdRequestUseCase: SaveUserDetailHerbalifeIdRequestUseCase,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val getRoleTypeUseCase: GetRoleTypeUseCase
) : BaseViewModel() {

    /**
     * Assigned only when an active check result arrives; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkHerbalifeIdDomainModel: CheckHerbalifeIdDomainModel

    /**
     * Empty until getUserDetailRequest copies the fetched value in; a null value from the request
     * is also stored as empty.
     */
    private var ticketId = ""
    private var ticketNo = ""

    private val _checkState = MutableLiveData<SingleEvent<CheckHerbalifeIdDomainModel>>()
    val checkState = _checkState.toLiveData()

    private val _saveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState = _saveState.toLiveData()

    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    private val _showDialogWarningRegis = MutableLiveData<SingleEvent<Unit>>()
    val showDialogWarningRegis = _showDialogWarningRegis.toLiveData()

    /**
     * Sets LOADING first; every path then sets SUCCESS or FAILURE except an inactive check result,
     * which leaves the status at LOADING.
     */
    fun checkHerbalifeId(herbalifeId: String) = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        val resultGetRoleType = getRoleTypeUseCase(
            GetRoleTypeUseCase.GetRoleTypeParams(herbalifeId)
        )
        when (resultGetRoleType) {
            is Result.Success -> {
                // A valid answer that lists role types means the user is already registered
                if (isSuccessResponse(resultGetRoleType.data.code, resultGetRoleType.data.message)
                    && resultGetRoleType.data.data.isNotEmpty()){
                    status.value = SingleEvent(Status.SUCCESS)
                    // The registered user gets this warning and checkState is not emitted.
                    _showDialogWarningRegis.value = SingleEvent(Unit)
                    return@launch
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                return@launch handleError(resultGetRoleType.exception)
            }
        }
        // A successful role lookup whose code isn't a success or that lists no role falls through
        // to this check; only a failed lookup stops here.
        val resultCheckHerbalifeId = checkHerbalifeIdUseCase(
            CheckHerbalifeIdUseCase.CheckHerbalifeIdParams(herbalifeId,ticketId,ticketNo)
        )
        when (resultCheckHerbalifeId) {
            is Result.Success -> {
                // An inactive result emits no checkState event and does not assign
                // checkHerbalifeIdDomainModel.
                if (resultCheckHerbalifeId.data.isActive){
                    status.value = SingleEvent(Status.SUCCESS)
                    // Stored before the event fires, so an observer of checkState can already read
                    // the field.
                    checkHerbalifeIdDomainModel = resultCheckHerbalifeId.data
                    _checkState.value = SingleEvent(resultCheckHerbalifeId.data)
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(resultCheckHerbalifeId.exception)
            }
        }
    }

    fun getUserDetailRequest() = viewModelScope.launch {
        // The request's ticket fields feed every later checkHerbalifeId call, and the whole
        // request is emitted on getState.
        getUserDetailRequestUseCase.fetchUserDetailRequest().also {
            ticketId = it.ticketId ?: ""
            ticketNo = it.ticketNo ?: ""
            _getState.value = SingleEvent(it)
        }
    }

    fun saveUserDetailHerbalifeIdRequest(
        herbalifeId: String,
        mobileNo: String,
        firstname: String,
        lastname: String,
        roleType: Int,
        competitionTypeId: Int,
    ) = viewModelScope.launch {
        // saveState fires once this call returns, and the two trailing lists are always sent
        // empty.
        saveUserDetailHerbalifeIdRequestUseCase(
            SaveUserDetailHerbalifeIdRequestUseCase.SaveUserDetailHerbalifeIdRequestParams(
                herbalifeId,
                mobileNo,
                firstname,
                lastname,
                roleType,
                competitionTypeId,
                emptyList(),
                emptyList(),
            )
        )
        _saveState.value = SingleEvent(Unit)
    }
}
