/*
 * Creates a CalculateEventUseCase by resolving an ErrorMapper and an EventRepository from the
 * supplied Koin scope.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.usecase.CalculateEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CalculateEventFactory : Function2<Scope, ParametersHolder, CalculateEventUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CalculateEventUseCase {
        // Each get call fails with Koin's missing-definition error if that type is not registered,
        // so both dependencies must be declared.
        return CalculateEventUseCase(p1.get<ErrorMapper>(), p1.get<EventRepository>())
    }
    companion object {
        val instance = CalculateEventFactory()
    }
}
