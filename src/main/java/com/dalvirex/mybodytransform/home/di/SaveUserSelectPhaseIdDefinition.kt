/*
 * Builds a SaveUserSelectPhaseIdUseCase for Koin with the same two dependencies that
 * GetUserSelectPhaseIdDefinition uses.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.SaveUserSelectPhaseIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveUserSelectPhaseIdDefinition: Function2<Scope, ParametersHolder, SaveUserSelectPhaseIdUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveUserSelectPhaseIdUseCase {
        // Dependencies resolve by declared type, and caller parameters are ignored.
        return SaveUserSelectPhaseIdUseCase(
            errorMapper = scope.get(), userInfoRepository = scope.get()
        )
    }

}
