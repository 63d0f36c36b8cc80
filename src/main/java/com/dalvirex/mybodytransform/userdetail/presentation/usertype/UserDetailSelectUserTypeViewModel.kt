/*
 * Drives a user-type selection screen: it loads the stored user detail request, checks a member ID
 * against a remote use case, and reports the outcome to the UI as one-shot LiveData events.
 * getUserDetailRequest fills the ticket fields that checkMemberId later sends and branches on, so
 * it should finish first; until then the defaults (empty strings and type 1) are used. A found,
 * non-professional member triggers a role lookup and a save of the member details before the
 * screen navigates or shows a dialog.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckMemberIdUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailHerbalifeIdRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailSelectUserTypeRequestUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import kotlinx.coroutines.launch

/**
 * The Context is used only to resolve the localized not-found messages sent through
 * showDialogNotHaveId.
 */
class UserDetailSelectUserTypeViewModel(
    private val context: Context,
    private val saveUserDetailSelectUserTypeRequestUseCase: SaveUserDetailSelectUserTypeRequestUseCase,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val checkMemberIdUseCase: CheckMemberIdUseCase,
    private val getRoleTypeUseCase: GetRoleTypeUseCase,
    private val saveUserDetailHerbalifeIdRequestUseCase: SaveUserDetailHerbalifeIdRequestUseCase
) : BaseViewModel() {

    private val _saveState = MutableLiveData<SingleEvent<Boolean>>()
    val saveState = _saveState.toLiveData()

    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    /**
     * Mutable copies of the loaded request; they start at these defaults and are replaced only in
     * getUserDetailRequest.
     */
    private var ticketId = ""
    private var ticketNo = ""
    private var ticketType = 1
    private var userType = UserDetailRequest.UserType.MEMBER
    private val _navigateToProfile = MutableLiveData<SingleEvent<Unit>>()
    val navigateToProfile = _navigateToProfile.toLiveData()
    private val _navigateToSelectType = MutableLiveData<SingleEvent<Unit>>()
    val navigateToSelectType = _navigateToSelectType.toLiveData()
    private val _showDialogAlreadyProfessional = MutableLiveData<SingleEvent<Unit>>()
    val showDialogAlreadyProfessional = _showDialogAlreadyProfessional.toLiveData()

    private val _showDialogAlreadyRegis = MutableLiveData<SingleEvent<Unit>>()
    val showDialogAlreadyRegis = _showDialogAlreadyRegis.toLiveData()

    private val _showDialogErrorProPc = MutableLiveData<SingleEvent<Unit>>()
    val showDialogErrorProPc = _showDialogErrorProPc.toLiveData()

    private val _showDialogNotHaveId = MutableLiveData<SingleEvent<String>>()
    val showDialogNotHaveId = _showDialogNotHaveId.toLiveData()

    /**
     * Fire-and-forget save of the selection; roleType defaults to null, which is how trackUserType
     * calls it.
     */
    fun saveUserDetailSelectUserTypeRequest(
        userType: UserDetailRequest.UserType,
        herbalifeId: String?,
        roleType: Int? = null,
    ) = viewModelScope.launch {
        saveUserDetailSelectUserTypeRequestUseCase.execute(
            SaveUserDetailSelectUserTypeRequestUseCase.SaveUserDetailSelectUserTypeRequestParams(
                userType, herbalifeId, roleType
            )
        )
    }

    /**
     * Records the chosen user type in the stored request.
     */
    fun trackUserType(userType: UserDetailRequest.UserType, herbalifeId: String?) =
        saveUserDetailSelectUserTypeRequest(userType, herbalifeId)

    fun checkMemberId(
        herbalifeId: String,
        pcFlag: Boolean,
    ) = viewModelScope.launch {
        // LOADING is always followed by SUCCESS or FAILURE on the two result branches below.
        _status.value = SingleEvent(Status.LOADING)
        when (val result =
            checkMemberIdUseCase(
                CheckMemberIdUseCase.Params(
                    herbalifeId,
                    ticketId,
                    ticketNo,
                    pcFlag
                )
            )) {
            is Result.Success -> {
                val data = result.data
                _status.value = SingleEvent(Status.SUCCESS)
                // When either echoed value is null, only SUCCESS is emitted and no navigation or
                // dialog follows.
                if (isHerbalifeIdValid(data.herbalifeId, data.pcFlag)) {
                    if (!data.isFound) {
                        // A new user goes to type selection only when the locally stored
                        // ticketType is 1; otherwise a not-found dialog is shown.
                        if (data.isNewUser && ticketType == 1) {
                            _navigateToSelectType.value = SingleEvent(Unit)
                        } else {
                            // The message depends on the pcFlag passed in by the caller, not on
                            // the flag in the answer.
                            if (!pcFlag) {
                                _showDialogNotHaveId.value = SingleEvent(
                                    context.getString(R.string.error_dialog_fragment_herbalife_not_found)
                                )
                            } else {
                                _showDialogNotHaveId.value = SingleEvent(
                                    context.getString(R.string.error_dialog_fragment_pc_not_found)
                                )
                            }
                        }
                    } else if (data.isProfessional) {
                        // Already pro
                        _showDialogAlreadyProfessional.value = SingleEvent(Unit)
                    } else {
                        // This list stays empty when the role lookup succeeds but its answer fails
                        // the success check. The save below still runs with it.
                        var roleTypes: List<RoleTypeDomainModel.RoleTypeInfo> = emptyList()
                        // The lookup uses the ID the caller typed, not the ID echoed back in the
                        // answer.
                        val roleTypeResult =
                            getRoleTypeUseCase(GetRoleTypeUseCase.GetRoleTypeParams(herbalifeId))
                        // A successful call is checked again with isSuccessResponse on the body's
                        // code and message before its list is used.
                        if (roleTypeResult is Result.Success) {
                            if (isSuccessResponse(
                                    roleTypeResult.data.code,
                                    roleTypeResult.data.message
                                )
                            ) {
                                roleTypes = roleTypeResult.data.data
                            }
                        } else if (roleTypeResult is Result.Failure) {
                            // A failed role lookup ends the coroutine here, so nothing is saved
                            // and no navigation happens.
                            _status.value = SingleEvent(Status.FAILURE)
                            return@launch handleError(roleTypeResult.error)
                        }

                        // The saved phone, names, ticket type and items come from the member
                        // answer rather than from the local fields.
                        saveUserDetailHerbalifeIdRequestUseCase.execute(
                            SaveUserDetailHerbalifeIdRequestUseCase.SaveUserDetailHerbalifeIdRequestParams(
                                herbalifeId,
                                data.phone,
                                data.firstName,
                                data.lastName,
                                data.ticketType,
                                if (data.ticketType == 2) 3
                                else 0,
                                roleTypes,
                                data.items
                            )
                        )

                        // This branch uses the locally loaded ticketType, while the save above
                        // used the answer's ticketType, so the two can differ.
                        if (ticketType == 1) {
                            _navigateToProfile.value = SingleEvent(Unit)
                        } else {
                            // With a local ticketType other than 1, an item with ticket type 1 means
                            // the user is already registered. Otherwise the error dialog is shown.
                            if (data.items.any { it.ticketTypeId == 1 }) {
                                _showDialogAlreadyRegis.value = SingleEvent(Unit)
                            } else {
                                _showDialogErrorProPc.value = SingleEvent(Unit)
                            }
                        }
                    }
                }
            }
            is Result.Failure -> {
                _status.value = SingleEvent(Status.FAILURE)
                // handleError comes from BaseViewModel; FAILURE is posted first so the UI leaves
                // the loading state.
                return@launch handleError(result.error)
            }
        }
    }

    /**
     * Reads the stored request once and copies its ticket and user-type values into the fields
     * that checkMemberId relies on.
     */
    fun getUserDetailRequest() = viewModelScope.launch {
        getUserDetailRequestUseCase.fetchUserDetailRequest().apply {
            this@UserDetailSelectUserTypeViewModel.ticketId = this.ticketId.orEmpty()
            this@UserDetailSelectUserTypeViewModel.ticketNo = this.ticketNo.orEmpty()
            // A null ticketType becomes 1, the same default the field starts with, so a missing
            // value keeps the member path in checkMemberId.
            this@UserDetailSelectUserTypeViewModel.ticketType = this.ticketType ?: 1
            this@UserDetailSelectUserTypeViewModel.userType =
                this.userType ?: UserDetailRequest.UserType.MEMBER
            // The whole request is sent to the UI after the fields are set, so an observer that
            // reacts by calling checkMemberId sees the loaded values.
            _getState.value = SingleEvent(this)
        }
    }

    /** A member answer echoes the checked ID and whether it was a professional's check. */
    private fun isHerbalifeIdValid(herbalifeId: String?, pcFlag: Boolean?) = herbalifeId != null && pcFlag != null
}
