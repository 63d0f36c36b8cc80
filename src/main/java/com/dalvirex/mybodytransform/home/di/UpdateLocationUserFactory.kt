/*
 * Builds an UpdateLocationUserCase, which takes an ErrorMapper and a UserInfoRepository, by
 * resolving both from the Koin scope given to invoke.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateLocationUserCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateLocationUserFactory : Function2<Scope, ParametersHolder, UpdateLocationUserCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateLocationUserCase {
        // Constructor arguments are positional, so reordering the use case's parameters would
        // require swapping these two lookups.
        return UpdateLocationUserCase(p1.get<ErrorMapper>(), p1.get<UserInfoRepository>())
    }
    companion object{
        val instance = UpdateLocationUserFactory()
    }
}
