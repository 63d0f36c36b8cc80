/*
 * Loads the member's profile and turns it into the ordered rows of the profile list; it also
 * fetches the result file link and sends screen and click tracking. refresh calls the user info
 * use case, keeps the domain model and an address request for the edit screen, and publishes the
 * selected ticket and the rows as single events. Both refresh and fetchDownloadResult move status
 * from LOADING to SUCCESS or FAILURE. Only a successful refresh sets the stored model, so
 * getUserInfoDomainModel and updateUserInfoRequest depend on one having happened first.
 */
package com.dalvirex.mybodytransform.home.presentation.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickDownloadResult
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickProfileItemList
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.domain.mapper.UserInfoUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.domain.usecase.DownloadResultUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The profile tab: the member of the selected phase as the list of profile rows, the result
 * download, and the profile's screen view and clicks.
 */
class ProfileViewModel(
    context: Context,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val mapper: UserInfoUiModelMapper,
    private val downloadResultUseCase: DownloadResultUseCase,
    private val trackingProfileUseCase: TrackingProfileUseCase,
    private val trackClickProfileItemList: TrackClickProfileItemList,
    private val trackClickDownloadResult: TrackClickDownloadResult
) : BaseViewModel() {

    /**
     * This is lateinit, so reading it through getUserInfoDomainModel before a successful refresh
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfoDomainModel: UserInfoDomainModel

    /** The member's address and email, handed to the edit profile screen. */
    var updateUserInfoRequest: UpdateUserInfoRequest? = null
        /**
         * Set only by a successful refresh and null until then.
         */
        private set

    /**
     * Carries the ticket marked isSelected; when no ticket is selected nothing is posted, so
     * observers keep the previous event.
     */
    private val _ticketInfoLiveData = MutableLiveData<SingleEvent<UserInfoDomainModel.TicketInfoDomainModel>>()
    val ticketInfoLiveData: LiveData<SingleEvent<UserInfoDomainModel.TicketInfoDomainModel>> = _ticketInfoLiveData.toLiveData()

    private val _userInfoUiModelLiveData = MutableLiveData<SingleEvent<List<UserInfoUiModel>>>()
    val userInfoUiModelLiveData: LiveData<SingleEvent<List<UserInfoUiModel>>> = _userInfoUiModelLiveData.toLiveData()

    private val _openUriLiveData = MutableLiveData<String>()
    val openUriLiveData: LiveData<String> = _openUriLiveData.toLiveData()

    fun getUserInfoDomainModel() = userInfoDomainModel

    /** lang is the language the screen asks the rows in; the server answers in one. */
    fun refresh(lang: String): Job = viewModelScope.launch {
        // Status goes to LOADING first and is set to SUCCESS before the rows are published, so
        // observers see the state change ahead of the data.
        status.value = SingleEvent(Status.LOADING)
        when (val result = getUserInfoUseCase()) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                val info = result.data
                userInfoDomainModel = info
                // Copies the email and address fields in the constructor's order: email,
                // isDefault, houseNo, road, district, subDistrict, province, postCode.
                // EditProfileViewModel builds the same request in the same order.
                updateUserInfoRequest = info.run {
                    UpdateUserInfoRequest(email, isDefault, houseNo, road, district, subDistrict, province, postCode)
                }
                // transformUiModel looks up the same first selected ticket again to choose the
                // proportion row.
                info.tickets.firstOrNull { it.isSelected }?.let { _ticketInfoLiveData.value = SingleEvent(it) }
                _userInfoUiModelLiveData.value = SingleEvent(transformUiModel(info))
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                // On failure the stored model and request keep whatever an earlier success left in
                // them.
                handleError(result.error)
            }
        }
    }

    suspend fun loadOnResume() {
        trackingProfileUseCase(Unit)
    }

    /** Opens the result file the server prepares for download. */
    suspend fun fetchDownloadResult() {
        status.value = SingleEvent(Status.LOADING)
        when (val result = downloadResultUseCase()) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // An empty URL still ends in SUCCESS but opens nothing.
                if (result.data.url.isNotEmpty()) _openUriLiveData.value = result.data.url
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }

    suspend fun fetchDownloadResultInfo() {
        // Only records the download result click; fetchDownloadResult does the download itself.
        trackClickDownloadResult()
    }

    /** type is "team" or "activity", the list the member opens. */
    fun trackClick(type: String): Job = viewModelScope.launch {
        // Any value other than exactly "team" counts as activity, so "Team" or "" both track
        // HOME_PROFILE_ACTIVITY.
        val target = if (type == "team") TSClickTarget.HOME_PROFILE_TEAM else TSClickTarget.HOME_PROFILE_ACTIVITY
        trackClickProfileItemList(TrackClickProfileItemList.Params(target))
    }

    /**
     * The rows in screen order: the member, the payment state while unpaid (ticket type 2 or 3),
     * the score, the proportions (with fat for a professional), the score history and the team.
     */
    private fun transformUiModel(info: UserInfoDomainModel): List<UserInfoUiModel> = info.run {
        // The member row's two flags are derived as coachId non-empty and downloadStatus not zero.
        // listOfNotNull drops the null payment entry, so with userTicketType 1 the score row
        // follows the member row directly. The professional proportion row is used only when the
        // selected ticket has professionalType 1; with no selected ticket the plain row is used.
        val ticket = tickets.firstOrNull { it.isSelected }
        listOfNotNull(
            UserInfoUiModel.UserInfo(
                firstName, lastName, competitionType, competitionLevel, competitionRound, gender, mobileNo,
                coachId.isNotEmpty(), coachName, coachId, downloadStatus != 0, downloadStatus, canEdit
            ),
            if (userTicketType == 2 || userTicketType == 3) UserInfoUiModel.PaymentUiModel(title, userTicketType) else null,
            UserInfoUiModel.ScoreUiModel(userTicketType, percent, rank, score),
            if (ticket?.professionalType == 1) UserInfoUiModel.ProfessionalProportionUiModel(weight, total, fat)
            else UserInfoUiModel.ProportionUiModel(weight, total),
            mapper.transformScoreHistory(info),
            mapper.transformTeamList(info)
        )
    }
}
