/*
 * Creates an UpdateNotifyTokenUseCase from the scope's ErrorMapper and FirebaseRepository. It is
 * the only one of these factories that depends on that repository.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.FirebaseRepository
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateNotifyTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateNotifyTokenFactory : Function2<Scope, ParametersHolder, UpdateNotifyTokenUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateNotifyTokenUseCase {
        // Koin's get throws here if the FirebaseRepository cannot be resolved from this scope.
        return UpdateNotifyTokenUseCase(p1.get<ErrorMapper>(), p1.get<FirebaseRepository>())
    }
    companion object {
        val instance = UpdateNotifyTokenFactory()
    }
}
