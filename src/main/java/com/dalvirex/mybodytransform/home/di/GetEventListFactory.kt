/*
 * Assembles a GetEventListUseCase, the only use case among these factories that needs two
 * repositories. Invoke resolves an ErrorMapper, an EventRepository and a UserInfoRepository from
 * the Koin scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetEventListFactory : Function2<Scope, ParametersHolder, GetEventListUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetEventListUseCase {
        // Arguments are evaluated left to right, so a missing EventRepository fails before the
        // UserInfoRepository is ever looked up.
        return GetEventListUseCase(p1.get<ErrorMapper>(), p1.get<EventRepository>(), p1.get<UserInfoRepository>())
    }
    companion object {
        val instance = GetEventListFactory()
    }
}
