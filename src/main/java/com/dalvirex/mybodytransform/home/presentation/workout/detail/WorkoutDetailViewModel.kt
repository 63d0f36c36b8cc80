/*
 * Loads one workout's details and publishes them as a one-shot event inside the base status,
 * LOADING then SUCCESS or FAILURE, and separately reads the member's token for the video page.
 * initWorkoutDetail and loadWorkoutDetail run in separate coroutines, so nothing orders them. A
 * caller that needs the token along with the details should wait for the Job that
 * initWorkoutDetail returns.
 */
package com.dalvirex.mybodytransform.home.presentation.workout.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutDetailUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkoutDetailViewModel(
    private val getWorkoutDetailUseCase: GetWorkoutDetailUseCase,
    private val getTokenUseCase: GetTokenUseCase
) : BaseViewModel() {

    /** The member's token, which the video page's address carries. */
    var token: String = ""
        private set

    private val _state = MutableLiveData<SingleEvent<WorkoutDetailDomainModel>>()
    val state: LiveData<SingleEvent<WorkoutDetailDomainModel>> = _state.toLiveData()

    /**
     * A failed token read is ignored: the status does not change, no error is raised, and token
     * keeps its previous value.
     */
    fun initWorkoutDetail(): Job = viewModelScope.launch {
        (getTokenUseCase() as? Result.Success)?.let { token = it.data }
    }

    fun loadWorkoutDetail(workoutId: String): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        // Each call fetches again, and nothing is cached by workout id.
        when (val result = getWorkoutDetailUseCase(GetWorkoutDetailUseCase.Params(workoutId))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                _state.value = SingleEvent(result.data)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }
}
