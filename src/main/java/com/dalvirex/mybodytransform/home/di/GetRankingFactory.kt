/*
 * Produces a GetRankingUseCase for Koin, resolving its ErrorMapper and RankingRepository from the
 * scope passed as the first argument.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.RankingRepository
import com.dalvirex.mybodytransform.home.domain.usecase.GetRankingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRankingFactory : Function2<Scope, ParametersHolder, GetRankingUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRankingUseCase {
        return GetRankingUseCase(p1.get<ErrorMapper>(), p1.get<RankingRepository>())
    }
    companion object {
        /**
         * The factory is stateless, so this single reference can be reused as the definition for
         * every ranking use case lookup.
         */
        val instance = GetRankingFactory()
    }
}
