/*
 * Yields an UpdateUserInfoUseCase built from an ErrorMapper and a UserInfoRepository resolved out
 * of the Koin scope, in the two-argument Scope-and-ParametersHolder definition form.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateUserInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateUserInfoFactory : Function2<Scope, ParametersHolder, UpdateUserInfoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateUserInfoUseCase {
        return UpdateUserInfoUseCase(p1.get<ErrorMapper>(), p1.get<UserInfoRepository>())
    }
    companion object {
        /**
         * One instance is enough, since invoke keeps nothing between calls and reads everything
         * from its arguments.
         */
        val instance = UpdateUserInfoFactory()
    }
}
