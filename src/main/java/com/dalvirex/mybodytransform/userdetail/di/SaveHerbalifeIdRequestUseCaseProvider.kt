/*
 * Builds a SaveUserDetailHerbalifeIdRequestUseCase for a Koin definition from the scope's
 * ErrorMapper and UserDetailRequestRepository, the same two dependencies the mobile-number
 * provider resolves.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailHerbalifeIdRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the object is itself a function of scope and parameters, it can be passed directly where
 * Koin expects a definition lambda.
 */
object SaveHerbalifeIdRequestUseCaseProvider: (Scope, ParametersHolder) -> SaveUserDetailHerbalifeIdRequestUseCase
{
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveUserDetailHerbalifeIdRequestUseCase {
        return SaveUserDetailHerbalifeIdRequestUseCase(scope.get<ErrorMapper>(), scope.get<UserDetailRequestRepository>())
    }
}
