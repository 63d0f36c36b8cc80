/*
 * Builds a RankingViewModel for Koin from a ranking use case, a selected-phase-id use case and a
 * screen tracker, each resolved by type from the given Scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRankingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetRankingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.presentation.ranking.RankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingViewModelFactory: Function2<Scope, ParametersHolder, RankingViewModel> {
    /**
     * Nothing from parameters is used, and all three lookups are unqualified, so a qualified
     * definition of any of these types is not picked here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingViewModel {
        // RankingCompetitionViewModelFactory also requests GetRankingUseCase and
        // GetUserSelectPhaseIdUseCase. Whether both get the same instance depends on how those
        // types are defined.
        return RankingViewModel(scope.get<GetRankingUseCase>(qualifier = null, parameters = null), scope.get<GetUserSelectPhaseIdUseCase>(qualifier = null, parameters = null), scope.get<TrackingRankingUseCase>(qualifier = null, parameters = null))
    }

}
