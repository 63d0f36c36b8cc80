/*
 * Saves a user profile by running three lookups in a fixed order (competition type, role types,
 * shirt-quota text), then the save, then a validation of the request read back afterwards. Every
 * step runs inside one viewModelScope coroutine, so each step waits for the one before it.
 * Progress goes out through the shared mutableStatus from BaseViewModel. A Failure at any step
 * ends the coroutine with FAILURE and handleError. The separate getState and saveState streams
 * deliver the fetched request and the save completion as SingleEvent values.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.userprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.usecase.CheckQuotaShirtTextUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetCompetitionTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailProfileRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ValidateUserUseCase
import kotlinx.coroutines.launch

class UserDetailProfileViewModel(
    private val saveUserDetailProfileRequestUseCase: SaveUserDetailProfileRequestUseCase,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val getCompetitionTypeUseCase: GetCompetitionTypeUseCase,
    private val getRoleTypeUseCase: GetRoleTypeUseCase,
    private val checkQuotaShirtTextUseCase: CheckQuotaShirtTextUseCase,
    private val validateUserUseCase: ValidateUserUseCase
) : BaseViewModel() {

    /**
     * Each fetch is wrapped in a new SingleEvent, so observers get every load as its own event.
     */
    private val mutableGetState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = mutableGetState.toLiveData()

    private val mutableSaveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState = mutableSaveState.toLiveData()

    /**
     * Unlike the save path, this touches no status. It only fetches the stored request and posts
     * it.
     */
    fun getUserDetailRequest() = viewModelScope.launch {
        mutableGetState.value = SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }

    /**
     * The email is used only for the role-type lookup and is not among the save parameters. Every
     * other argument goes into the save unchanged.
     */
    fun saveUserDetailProfileRequest(
        herbalifeId: String?,
        firstname: String,
        lastname: String,
        email: String,
        mobileNo: String,
        gender: String,
        height: String,
        birthDate: String,
        nationality: String,
        age: Int
    ) = viewModelScope.launch {
        // LOADING is set before any call. A Failure branch replaces it with FAILURE, and a full
        // run ends with SUCCESS.
        mutableStatus.value = SingleEvent(Status.LOADING)

        val competitionResult = getCompetitionTypeUseCase(
            GetCompetitionTypeUseCase.GetCompetitionTypeParams(herbalifeId)
        )
        var competitionType: String? = null
        // Only a Failure stops the flow. A Success rejected by isSuccessResponse leaves
        // competitionType null, and the save still runs.
        when (competitionResult) {
            is Result.Success -> if (isSuccessResponse(competitionResult.value.code, competitionResult.value.message))
                competitionType = competitionResult.value.data
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleError(competitionResult.exception)
                return@launch
            }
        }

        // Stays null when the role-type response is rejected, never the list of an earlier save.
        var roleTypeList: List<RoleTypeDomainModel.RoleTypeInfo>? = null
        // This step runs only after the competition lookup has not failed. A Failure here skips
        // the quota check and the save.
        val roleTypeResult = getRoleTypeUseCase(GetRoleTypeUseCase.GetRoleTypeParams(email))
        when (roleTypeResult) {
            is Result.Success -> if (isSuccessResponse(roleTypeResult.value.code, roleTypeResult.value.message))
                roleTypeList = roleTypeResult.value.data
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleError(roleTypeResult.exception)
                return@launch
            }
        }

        // The use case takes Unit because this check needs no input. As with competitionType, a
        // rejected answer leaves quotaShirtText null and the save still goes ahead.
        val checkQuotaShirtTextResult = checkQuotaShirtTextUseCase(Unit)
        var quotaShirtText: String? = null
        when (checkQuotaShirtTextResult) {
            is Result.Success -> if (isSuccessResponse(checkQuotaShirtTextResult.value.code, checkQuotaShirtTextResult.value.message))
                quotaShirtText = checkQuotaShirtTextResult.value.data
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleError(checkQuotaShirtTextResult.exception)
                return@launch
            }
        }

        // With no role-type list at all (its answer refused), the save and validation are skipped and
        // the refusal ends the loading with the server's message.
        roleTypeList?.let {
            // The parameters are positional, so their order must match the params class. For
            // example, the id sits between birthDate and nationality, and the role list comes
            // last.
            saveUserDetailProfileRequestUseCase.execute(
                SaveUserDetailProfileRequestUseCase.SaveUserDetailProfileParams(
                    firstname,
                    lastname,
                    mobileNo,
                    gender,
                    height,
                    birthDate,
                    herbalifeId,
                    nationality,
                    age,
                    competitionType,
                    quotaShirtText,
                    it
                )
            )
        } ?: return@launch handleFeatureError((roleTypeResult as Result.Success).value.message)

        // The request is fetched again after the save, so validation works on what the store
        // returns then, not on the arguments of this call.
        val userDetailRequest = getUserDetailRequestUseCase.fetchUserDetailRequest()
        val validateUserResult = validateUserUseCase(ValidateUserUseCase.Params(userDetailRequest))
        // Here a Success with a rejected code stops the flow through handleFeatureError. This
        // differs from the first three lookups, so saveState is never emitted for a refused
        // validation.
        when (validateUserResult) {
            is Result.Success -> if (!isSuccessResponse(validateUserResult.value.code, validateUserResult.value.message))
                return@launch handleFeatureError(validateUserResult.value.message)
            is Result.Failure -> {
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleError(validateUserResult.exception)
                return@launch
            }
        }

        // This point is reached only when every lookup, the save and the validation got through.
        // saveState is set before the SUCCESS status.
        mutableSaveState.value = SingleEvent(Unit)
        mutableStatus.value = SingleEvent(Status.SUCCESS)
    }
}
