/*
 * Wires a GetEventDetailUseCase from the scope's ErrorMapper and EventRepository each time invoke
 * runs.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetEventDetailFactory : Function2<Scope, ParametersHolder, GetEventDetailUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetEventDetailUseCase {
        // Each call builds a new use case object; whether callers share one depends on how this
        // factory is registered with Koin.
        return GetEventDetailUseCase(p1.get<ErrorMapper>(), p1.get<EventRepository>())
    }
    companion object {
        val instance = GetEventDetailFactory()
    }
}
