/*
 * Starts loading as soon as it is created. loadHome fetches the current phase, saves it as the
 * selected phase when none is saved, and either stops with the not-open dialog or goes on to load
 * the member. Results reach the fragments as one-shot SingleEvent LiveData, except
 * showChangePackage and refreshPhase, which keep their last value for new observers. Failures go
 * through fail or handleError, so BaseViewModel's loading status and error events stay in step.
 * changeUserTicket reuses loadUserInfo after switching tickets.
 */
package com.dalvirex.mybodytransform.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickChangePhase
import com.dalvirex.mybodytransform.home.data.model.UpdateLocationRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsUnreadAmountUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserCurrentPhaseUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.SaveUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.SelectUserTicketPhaseUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateLocationUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateNotifyTokenUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The home shell, shared with its tab fragments: the member and the phase shown in the toolbar, the
 * package change, the news badge, the push token and location, and logout.
 */
class HomeViewModel(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getUserCurrentPhaseUseCase: GetUserCurrentPhaseUseCase,
    private val getUserSelectPhaseIdUseCase: GetUserSelectPhaseIdUseCase,
    private val saveUserSelectPhaseIdUseCase: SaveUserSelectPhaseIdUseCase,
    private val selectUserTicketPhaseUseCase: SelectUserTicketPhaseUseCase,
    private val updateNotifyTokenUseCase: UpdateNotifyTokenUseCase,
    private val updateLocationUserCase: UpdateLocationUserCase,
    private val getNewsUnreadAmountUseCase: GetNewsUnreadAmountUseCase,
    private val deleteTokenUseCase: DeleteTokenUseCase,
    private val trackClickChangePhase: TrackClickChangePhase
) : BaseViewModel() {

    /**
     * Set only when getUserInfoUseCase succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfoDomainModel: UserInfoDomainModel

    private val _userInfo = MutableLiveData<SingleEvent<UserInfoDomainModel>>()
    val userInfo: LiveData<SingleEvent<UserInfoDomainModel>> = _userInfo.toLiveData()

    private val _phaseChange = MutableLiveData<SingleEvent<Int>>()
    val phaseChange: LiveData<SingleEvent<Int>> = _phaseChange.toLiveData()

    /**
     * Carries a ticket type: either the one on the selected ticket or the one returned by the
     * switch.
     */
    private val _userTicketChange = MutableLiveData<SingleEvent<Int>>()
    val userTicketChange: LiveData<SingleEvent<Int>> = _userTicketChange.toLiveData()

    /**
     * Sent only when the member holds more than one ticket.
     */
    private val _refreshUserTicket = MutableLiveData<SingleEvent<Unit>>()
    val refreshUserTicket: LiveData<SingleEvent<Unit>> = _refreshUserTicket.toLiveData()

    private val _updateNewsUnreadAmount = MutableLiveData<SingleEvent<Int>>()
    val updateNewsUnreadAmount: LiveData<SingleEvent<Int>> = _updateNewsUnreadAmount.toLiveData()

    private val _showDialogNotOpenPhase = MutableLiveData<SingleEvent<Unit>>()
    val showDialogNotOpenPhase: LiveData<SingleEvent<Unit>> = _showDialogNotOpenPhase.toLiveData()

    /**
     * Sent when the member has no ticket in this phase; no userInfo event follows.
     */
    private val _showDialogNotRegis = MutableLiveData<SingleEvent<Unit>>()
    val showDialogNotRegis: LiveData<SingleEvent<Unit>> = _showDialogNotRegis.toLiveData()

    private val _logoutState = MutableLiveData<SingleEvent<Unit>>()
    val logoutState: LiveData<SingleEvent<Unit>> = _logoutState.toLiveData()

    /** The tabs reload when the package changes ... */
    private val _showChangePackage = MutableLiveData<Int>()
    /**
     * Plain LiveData rather than SingleEvent, so a tab that starts observing later still gets the
     * last ticket type.
     */
    val showChangePackage: LiveData<Int> = _showChangePackage.toLiveData()

    /** ... and when the phase changes or turns out not to be open. */
    private val _refreshPhase = MutableLiveData<Unit>()
    /**
     * Also plain LiveData, so a later observer still receives the last refresh.
     */
    val refreshPhase: LiveData<Unit> = _refreshPhase.toLiveData()

    /**
     * Runs once per ViewModel instance, so every fragment that shares it sees the same load.
     */
    init {
        loadHome()
    }

    /**
     * The current phase goes to the toolbar (and becomes the selected phase when none is saved
     * yet); a phase that is not open shows its dialog, else the member of that phase is loaded.
     */
    fun loadHome(): Job = viewModelScope.launch {
        // Every path below ends this LOADING with SUCCESS or FAILURE.
        status.value = SingleEvent(Status.LOADING)
        // A failed fetch ends the coroutine after fail() has reported it.
        val phase = when (val result = getUserCurrentPhaseUseCase()) {
            is Result.Success -> result.data
            is Result.Failure -> return@launch fail(result)
        }
        // A phase without an id skips this. The saved id counts as missing when the read fails or
        // returns 0, as on a first launch; an id already saved is kept.
        phase.id?.let { id ->
            if ((getUserSelectPhaseIdUseCase() as? Result.Success)?.data ?: 0 == 0) {
                saveUserSelectPhaseIdUseCase(SaveUserSelectPhaseIdUseCase.Params(id))
            }
        }
        // The toolbar receives the phase's order here.
        phase.phase?.let { _phaseChange.value = SingleEvent(it.order) }
        // A missing phase counts as not open: status ends as SUCCESS, the dialog shows and the
        // tabs refresh, and the member is not loaded.
        if (phase.phase?.isActive != true) {
            status.value = SingleEvent(Status.SUCCESS)
            _showDialogNotOpenPhase.value = SingleEvent(Unit)
            _refreshPhase.value = Unit
            return@launch
        }
        loadUserInfo()
    }

    /**
     * Shared by loadHome and changeUserTicket. It sets SUCCESS before checking tickets, so an
     * empty ticket list still ends the loading.
     */
    private suspend fun loadUserInfo() {
        when (val result = getUserInfoUseCase()) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                val info = result.data
                userInfoDomainModel = info
                if (info.tickets.isEmpty()) {
                    // Not registered for this phase: the dialog offers to log out.
                    _showDialogNotRegis.value = SingleEvent(Unit)
                    return
                }
                // userInfo is sent only when there is at least one ticket.
                _userInfo.value = SingleEvent(info)
                // If no ticket is marked selected, no ticket change is sent.
                info.tickets.firstOrNull { it.isSelected }?.let { _userTicketChange.value = SingleEvent(it.ticketType) }
                if (info.tickets.size > 1) _refreshUserTicket.value = SingleEvent(Unit)
            }
            is Result.Failure -> fail(result)
        }
    }

    /**
     * packageType is the index picked in the package dialog (0 Professional, 1 Wellness).
     */
    suspend fun changeUserTicket(packageType: Int) {
        status.value = SingleEvent(Status.LOADING)
        // The use case takes 1-based types: index 0 becomes 1 and index 1 becomes 2.
        when (val result = selectUserTicketPhaseUseCase(SelectUserTicketPhaseUseCase.Params(packageType + 1))) {
            is Result.Success -> {
                // The one-shot event and the sticky value both get the new type; the member info
                // then reloads and sets SUCCESS.
                _userTicketChange.value = SingleEvent(result.data.ticketType)
                _showChangePackage.value = result.data.ticketType
                loadUserInfo()
            }
            is Result.Failure -> fail(result)
        }
    }

    /** phaseId is the phase picked in the toolbar's phase dialog; the tabs reload for it. */
    fun changePhase(phaseId: Int): Job = viewModelScope.launch {
        // Tracking runs first, and its outcome is not checked.
        trackClickChangePhase()
        // The save's result is not checked; both events fire either way.
        saveUserSelectPhaseIdUseCase(SaveUserSelectPhaseIdUseCase.Params(phaseId))
        _phaseChange.value = SingleEvent(phaseId)
        _refreshPhase.value = Unit
    }

    /**
     * Only failures are acted on; a success sends no event and leaves the loading status as it is.
     */
    suspend fun updateNotificationToken(token: String) {
        (updateNotifyTokenUseCase(UpdateNotifyTokenUseCase.Params(UpdateNotifyTokenRequest(token))) as? Result.Failure)
            ?.let { handleError(it.error) }
    }

    suspend fun updateLocation(latitude: Double, longitude: Double) {
        (updateLocationUserCase(UpdateLocationUserCase.Params(UpdateLocationRequest(latitude, longitude))) as? Result.Failure)
            ?.let { handleError(it.error) }
    }

    /**
     * Errors here skip fail(), so a failed badge count sets no FAILURE status.
     */
    fun getNewsUnreadAmount(): Job = viewModelScope.launch {
        when (val result = getNewsUnreadAmountUseCase()) {
            is Result.Success -> _updateNewsUnreadAmount.value = SingleEvent(result.data)
            is Result.Failure -> handleError(result.error)
        }
    }

    /**
     * The logout event is sent whatever the token deletion returns.
     */
    suspend fun logout() {
        deleteTokenUseCase()
        _logoutState.value = SingleEvent(Unit)
    }

    /**
     * FAILURE is set before handleError, so for a 401 the status ends as INVALID_TOKEN.
     */
    private fun fail(result: Result.Failure) {
        status.value = SingleEvent(Status.FAILURE)
        handleError(result.error)
    }
}
