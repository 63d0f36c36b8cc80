/*
 * Builds a UserInfoRepository for Koin, as a function object that can be passed as a definition
 * lambda.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.data.repository.UserInfoRepositoryImpl
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInfoRepositoryDefinition : (Scope, ParametersHolder) -> UserInfoRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): UserInfoRepository {
        // The four scope.get() calls resolve by constructor parameter type, so each dependency
        // must already be registered; params goes unused.
        return UserInfoRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
