/*
 * Resolves the ErrorMapper and the UserInfoRepository from the given Koin scope and builds a
 * TrackThaiPostUseCase around them on each invoke.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.TrackThaiPostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackThaiPostFactory : Function2<Scope, ParametersHolder, TrackThaiPostUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TrackThaiPostUseCase {
        return TrackThaiPostUseCase(p1.get<ErrorMapper>(), p1.get<UserInfoRepository>())
    }
    companion object {
        /**
         * This companion instance lets the factory be passed around as a ready-made function value
         * without constructing a new one.
         */
        val instance = TrackThaiPostFactory()
    }
}
