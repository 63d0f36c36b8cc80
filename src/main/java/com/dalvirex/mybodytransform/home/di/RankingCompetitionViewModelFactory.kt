package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRankingGender
import com.dalvirex.mybodytransform.home.domain.usecase.GetRankingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.presentation.ranking.competition.RankingCompetitionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingCompetitionViewModelFactory: Function2<Scope, ParametersHolder, RankingCompetitionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingCompetitionViewModel {
        // The third argument, TrackClickRankingGender from the analytics click package, is fetched with
        // scope.get like the use cases. The incoming parameters are not forwarded to it.
        return RankingCompetitionViewModel(scope.get<GetRankingUseCase>(qualifier = null, parameters = null), scope.get<GetUserSelectPhaseIdUseCase>(qualifier = null, parameters = null), scope.get<TrackClickRankingGender>(qualifier = null, parameters = null))
    }

}
