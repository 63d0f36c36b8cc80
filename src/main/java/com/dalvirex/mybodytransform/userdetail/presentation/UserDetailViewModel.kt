/*
 * Loads the user's register info and then the current phase, and saves that phase when it is
 * active. getUserRegisterInfo awaits the register-info use case, then calls getCurrentPhase. A
 * successful result with an active phase leads to saveCurrentPhase. A successful save emits a
 * SingleEvent on the getCurrentPhase LiveData. A failure at either step is dropped without
 * emitting anything.
 */
package com.dalvirex.mybodytransform.userdetail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetCurrentPhaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserRegisterInfoUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailCurrentPhaseRequestUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDetailViewModel(
    private val getUserRegisterInfoUseCase: GetUserRegisterInfoUseCase,
    private val getCurrentPhaseUseCase: GetCurrentPhaseUseCase,
    private val saveUserDetailCurrentPhaseRequestUseCase: SaveUserDetailCurrentPhaseRequestUseCase
) : BaseViewModel() {

    private val mutableCurrentPhase = MutableLiveData<SingleEvent<Unit>>()
    /**
     * Read-only view for observers, which get one data-less event per successful save.
     */
    val getCurrentPhase: LiveData<SingleEvent<Unit>> = mutableCurrentPhase.toLiveData()

    fun getUserRegisterInfo(): Job = viewModelScope.launch {
        getUserRegisterInfoUseCase(Unit)
        // This runs once the register-info call returns, whatever its result. It launches a
        // separate job in viewModelScope, so the returned Job does not wait for the phase load.
        getCurrentPhase()
    }

    fun getCurrentPhase(): Job = viewModelScope.launch {
        when (val result = getCurrentPhaseUseCase(Unit)) {
            is Result.Success -> {
                // Only an active phase is stored
                result.data.run {
                    // A null phase or an inactive one saves nothing and fires no event.
                    if (phase?.isActive == true)
                        saveCurrentPhase(phase!!)
                }
            }
            else -> {
            }
        }
    }

    private fun saveCurrentPhase(phase: CurrentPhaseDomainModel.Phase): Job = viewModelScope.launch {
        when (saveUserDetailCurrentPhaseRequestUseCase(SaveUserDetailCurrentPhaseRequestUseCase.RequestModel(phase))) {
            is Result.Success -> {
                // Assigned with value, which needs the main thread; viewModelScope runs on the
                // main dispatcher.
                mutableCurrentPhase.value = SingleEvent(Unit)
            }
            else -> {
            }
        }
    }
}
