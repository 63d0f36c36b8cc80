/*
 * Loads the ranking for one competition tab and gender and publishes it as a one-shot event. The
 * request is wrapped in the base status, LOADING then SUCCESS or FAILURE, and failures pass to
 * handleError. The request is rebuilt on every call from the tab index, the gender and the user's
 * selected phase, so a phase change takes effect on the next load. trackViewRanking only records
 * the screen view.
 */
package com.dalvirex.mybodytransform.home.presentation.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRankingUseCase
import com.dalvirex.mybodytransform.home.data.model.RankingRecord
import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetRankingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The ranking tab: one ranking of the selected phase, and the tab's screen view.
 */
class RankingViewModel(
    private val getRankingUseCase: GetRankingUseCase,
    private val getUserSelectPhaseIdUseCase: GetUserSelectPhaseIdUseCase,
    private val trackingRankingUseCase: TrackingRankingUseCase
) : BaseViewModel() {

    private val _ranking = MutableLiveData<SingleEvent<RankingDomainModel>>()
    val ranking: LiveData<SingleEvent<RankingDomainModel>> = _ranking.toLiveData()

    /** competitionType is the tab's index, gender "M" or "F". */
    fun getRanking(competitionType: Int, gender: String): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        // Tabs count from 0 and the record counts from 1, so the first tab, index 0, asks for
        // competition type 1. The phase id is read synchronously on each call.
        val record = RankingRecord(competitionType + 1, gender, getUserSelectPhaseIdUseCase.execute(Unit))
        when (val result = getRankingUseCase(GetRankingUseCase.Params(record))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // Status turns SUCCESS before the ranking is posted.
                _ranking.value = SingleEvent(result.data)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }

    fun trackViewRanking(): Job = viewModelScope.launch { trackingRankingUseCase(Unit) }
}
