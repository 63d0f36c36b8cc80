/*
 * Builds an EventRepository for Koin: the object is itself a function of scope and parameters, so
 * it can stand wherever Koin expects a definition lambda.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.data.repository.EventRepositoryImpl
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventRepositoryDefinition : (Scope, ParametersHolder) -> EventRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): EventRepository {
        // Each scope.get() resolves by constructor parameter type, so those three dependencies
        // must already be registered; params is never read.
        return EventRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
