/*
 * Loads the workout list for the screen: getWorkoutList runs the use case in viewModelScope,
 * reports progress through the inherited statusLiveData and publishes the loaded model on
 * getState. Both streams carry SingleEvent wrappers, so observers get status and data as separate
 * events.
 */
package com.dalvirex.mybodytransform.home.presentation.workout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkoutViewModel constructor(
    private val getWorkoutListUseCase: GetWorkoutListUseCase
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<SingleEvent<WorkoutListDomainModel>>()
    val getState: LiveData<SingleEvent<WorkoutListDomainModel>> = stateLiveData.toLiveData()

    /**
     * LOADING is set before the suspending use case call, so observers see it first. The returned
     * Job lets the caller cancel the load or wait for it.
     */
    fun getWorkoutList(): Job = viewModelScope.launch {
        statusLiveData.value = SingleEvent(Status.LOADING)
        when (val result = getWorkoutListUseCase(Unit)) {
            is Result.Success -> {
                if (isValid(result.data.workouts, result.data.code)) {
                    // Status is set before the data, so status observers learn of success before
                    // the model reaches state observers.
                    statusLiveData.value = SingleEvent(Status.SUCCESS)
                    stateLiveData.value = SingleEvent(result.data)
                }
            }
            is Result.Failure -> {
                statusLiveData.value = SingleEvent(Status.FAILURE)
            }
        }
    }

    /** A response is used when its list and code came back. */
    private fun isValid(workouts: List<*>?, code: Int?) = workouts != null && code != null
}
