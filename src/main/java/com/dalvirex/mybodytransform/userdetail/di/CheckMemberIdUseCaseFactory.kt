package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckMemberIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckMemberIdUseCaseFactory : (Scope, ParametersHolder) -> CheckMemberIdUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckMemberIdUseCase {
        // Both dependencies resolve by inferred type; each must have a definition reachable from
        // this scope.
        return CheckMemberIdUseCase(scope.get(), scope.get())
    }
}
