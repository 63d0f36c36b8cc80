/*
 * Checks an entered ticket number with CheckTicketNoListUseCase and, from how many tickets come
 * back and which are marked used, either saves the user detail with one ticket, shows a used or
 * not-found dialog, or offers the tickets as a list to choose from. Each outcome reaches the
 * screen as a one-shot SingleEvent through LiveData, while loading and failure go through the
 * inherited mutableStatus and handleError. The number is kept in `ticket` by checkTicketNoList and
 * read later by saveUserDetailRequest, so a check must run before a save for the right number to
 * be stored.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckTicketNoDomainModel.TicketsInfo
import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckTicketNoListUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailTicketNoRequestUseCase
import kotlinx.coroutines.launch

class UserDetailTicketViewModel(
    private val saveUserDetailTicketNoRequestUseCase: SaveUserDetailTicketNoRequestUseCase,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    private val checkTicketNoListUseCase: CheckTicketNoListUseCase,
) : BaseViewModel() {
    private val _saveState = MutableLiveData<SingleEvent<Boolean>>()
    val saveState = _saveState.toLiveData()

    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    private val _showDialogTicketUsed = MutableLiveData<SingleEvent<Unit>>()
    val showDialogTicketUsed = _showDialogTicketUsed.toLiveData()

    private val _showDialogTicketNotFound = MutableLiveData<SingleEvent<Unit>>()
    val showDialogTicketNotFound = _showDialogTicketNotFound.toLiveData()

    private val _showDialogTicketList = MutableLiveData<SingleEvent<List<TicketsInfo>>>()
    val showDialogTicketList = _showDialogTicketList.toLiveData()

    private val _navigateToSelectUserType = MutableLiveData<SingleEvent<Unit>>()
    val navigateToSelectUserType = _navigateToSelectUserType.toLiveData()

    /**
     * Holds the number last passed to checkTicketNoList; it starts empty and is what gets saved as
     * ticketNumber.
     */
    private var ticket: String = ""

    fun checkTicketNoList(ticketNo: String) = viewModelScope.launch {
        // Stored before the request so that a later save, including one started from the list
        // dialog, uses this number.
        ticket = ticketNo
        mutableStatus.value = SingleEvent(Status.LOADING)
        checkTicketNoListUseCase(CheckTicketNoListUseCase.Params(ticketNo)).apply {
            when (this) {
                is Result.Success -> {
                    // When this check is false, no status or dialog is emitted here, so the status
                    // stays at the LOADING set above.
                    if (isSuccessResponse(data.code, data.message)) {
                        mutableStatus.value = SingleEvent(Status.SUCCESS)
                        with(this.data.tickets) {
                            // Worked cases: one unused ticket is saved and one used ticket shows
                            // the used dialog; two tickets [used, unused] save the unused one; two
                            // unused tickets show the list; zero or three or more show not-found.
                            when (size) {
                                1 -> {
                                    if (this[0].used) _showDialogTicketUsed.value = SingleEvent(Unit) else saveUserDetailRequest(
                                        this[0]
                                    )
                                }
                                2 -> {
                                    // When several tickets qualify, the first unused one in list
                                    // order is chosen.
                                    val ticketNotUse = this.firstOrNull { !it.used }
                                    // 2 tickets already used
                                    if (ticketNotUse == null) _showDialogTicketUsed.value = SingleEvent(Unit)
                                    // 1 or more tickets used and 1 or more tickets not used
                                    else if (this.any { it.used }) {
                                        saveUserDetailRequest(ticketNotUse)
                                    }
                                    // never used any ticket
                                    else _showDialogTicketList.value = SingleEvent(this)
                                }
                                else -> _showDialogTicketNotFound.value = SingleEvent(Unit)
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    // FAILURE is emitted before the exception goes to handleError.
                    mutableStatus.value = SingleEvent(Status.FAILURE)
                    handleError(this.exception)
                }
            }
        }
    }

    fun getUserDetailRequest() = viewModelScope.launch {
        // The fetched request is emitted once, wrapped so an observer handles it a single time.
        getUserDetailRequestUseCase.fetchUserDetailRequest().apply {
            _getState.value = SingleEvent(this)
        }
    }

    fun saveUserDetailRequest(ticketInfo: TicketsInfo) = viewModelScope.launch {
        // userId, userName and userType come from the chosen TicketsInfo, but the ticket number
        // comes from the stored field.
        saveUserDetailTicketNoRequestUseCase.execute(with(ticketInfo) {
            SaveUserDetailTicketNoRequestUseCase.Params(
                userId = userId,
                ticketNumber = ticket,
                username = userName,
                userTypeShort = userType
            )
        })
        // Emitted after execute returns inside the same coroutine; its result is not checked
        // before navigating.
        _navigateToSelectUserType.value = SingleEvent(Unit)
    }
}
