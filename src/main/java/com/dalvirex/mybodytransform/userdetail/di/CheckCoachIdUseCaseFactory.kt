/*
 * Constructs a CheckCoachIdUseCase for Koin from three scope-resolved constructor arguments.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.CheckCoachIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckCoachIdUseCaseFactory : (Scope, ParametersHolder) -> CheckCoachIdUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckCoachIdUseCase {
        // Parameters go unused; each get() resolves the type of the constructor slot it fills.
        return CheckCoachIdUseCase(scope.get(), scope.get(), scope.get())
    }
}
