/*
 * Builds a CheckMobileNoUseCase for a Koin definition from the ErrorMapper and
 * UserDetailRequestRepository found in the requesting scope.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckMobileNoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckMobileNoUseCaseProvider: (Scope, ParametersHolder) -> CheckMobileNoUseCase
{
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckMobileNoUseCase {
        // Each get throws if Koin finds no matching definition, so both types must be declared in
        // a loaded module.
        return CheckMobileNoUseCase(scope.get<ErrorMapper>(), scope.get<UserDetailRequestRepository>())
    }
}
