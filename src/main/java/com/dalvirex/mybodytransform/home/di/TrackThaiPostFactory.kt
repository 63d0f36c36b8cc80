package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.TrackThaiPostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackThaiPostFactory : Function2<Scope, ParametersHolder, TrackThaiPostUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackThaiPostUseCase {
        return TrackThaiPostUseCase(scope.get<ErrorMapper>(), scope.get<UserInfoRepository>())
    }
    companion object {
        /**
         * One instance is enough, since invoke keeps no state and resolves everything from the
         * scope it is given.
         */
        val instance = TrackThaiPostFactory()
    }
}
