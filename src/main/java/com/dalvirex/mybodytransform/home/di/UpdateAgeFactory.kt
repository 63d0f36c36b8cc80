/*
 * Provides UpdateAgeUseCase objects: invoke pulls an ErrorMapper and a UserInfoRepository out of
 * the supplied scope and constructs the use case.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateAgeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateAgeFactory : Function2<Scope, ParametersHolder, UpdateAgeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateAgeUseCase {
        // Lookups go through whatever scope Koin passes in, so the dependencies come from that
        // scope's definitions.
        return UpdateAgeUseCase(p1.get<ErrorMapper>(), p1.get<UserInfoRepository>())
    }
    companion object {
        val instance = UpdateAgeFactory()
    }
}
