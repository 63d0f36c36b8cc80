/*
 * Loads a two-entry ranking for a competition, male then female, and reports progress through
 * LiveData. getRanking clears the shared rankings list and then makes one request per gender, each
 * carrying the user's selected phase. Only entries that pass isValidRanking are kept. Status goes
 * to LOADING first. SUCCESS and the getState event fire together, and only after a valid female
 * entry. A failed request sets FAILURE and hands the error to handleError. trackClickRankingGender
 * logs which gender tab was clicked.
 */
package com.dalvirex.mybodytransform.home.presentation.ranking.competition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRankingGender
import com.dalvirex.mybodytransform.home.data.model.RankingRecord
import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetRankingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RankingCompetitionViewModel(
    private val getRankingUseCase: GetRankingUseCase,
    private val getUserSelectPhaseIdUseCase: GetUserSelectPhaseIdUseCase,
    private val trackClickRankingGender: TrackClickRankingGender
) : BaseViewModel() {
    /**
     * Entries of the last load, male then female. A failed or rejected result adds nothing, so an
     * index does not fix the gender.
     */
    val rankings: ArrayList<RankingDomainModel> = arrayListOf()

    /**
     * Fires once per completed load. It carries no data, so observers read rankings when it fires.
     */
    private val _getState = MutableLiveData<SingleEvent<Unit>>()
    val getState: LiveData<SingleEvent<Unit>> = _getState.toLiveData()

    fun getRanking(competitionType: Int): Job = viewModelScope.launch {
        statusLiveData.value = SingleEvent(Status.LOADING)
        rankings.clear()
        // Loads the male ranking first, then the female one
        for (i in 0 until 2) {
            val rankingRecord = RankingRecord(
                competitionType = competitionType + 1,
                gender = if (i == 0) "M" else "F",
                phaseId = getUserSelectPhaseIdUseCase.execute(Unit)
            )
            when (val result = getRankingUseCase
                .invoke(GetRankingUseCase.Params(rankingRecord))) {
                is Result.Success -> {
                    result.data.let {
                        // A null rank counts as 0 and is accepted. A rank of -1, or a null or
                        // empty gender, drops the entry without touching the status.
                        if (isValidRanking(it.gender, it.rank)) {
                            rankings.add(result.data)
                            // If the female entry is rejected, the status stays LOADING and
                            // getState never fires.
                            if (i == 1) {
                                _getState.value = SingleEvent(Unit)
                                statusLiveData.value = SingleEvent(Status.SUCCESS)
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    // The loop keeps going after a failure. If the male request fails and the
                    // female one is valid, status moves from FAILURE to SUCCESS.
                    statusLiveData.value = SingleEvent(Status.FAILURE)
                    handleError(result.error)
                }
            }
        }
    }

    fun trackClickRankingGender(type: String): Job = viewModelScope.launch {
        // Only the exact string "male" picks the male target; any other value, such as "Male", is
        // logged as female.
        val target = if (type == "male") TSClickTarget.HOME_RANKING_MALE
        else TSClickTarget.HOME_RANKING_FEMALE
        trackClickRankingGender.invoke(TrackClickRankingGender.Params(target))
    }

    /** A ranking counts when it names its gender and carries no negative place. */
    private fun isValidRanking(gender: String?, rank: Int?) = !gender.isNullOrEmpty() && (rank ?: 0) >= 0
}
