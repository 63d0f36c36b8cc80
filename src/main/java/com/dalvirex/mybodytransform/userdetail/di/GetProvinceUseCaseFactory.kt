/*
 * Builds a GetProvinceUseCase for Koin by resolving its two constructor dependencies from the
 * given scope, each by its declared type.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetProvinceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProvinceUseCaseFactory : Function2<Scope, ParametersHolder, GetProvinceUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetProvinceUseCase = GetProvinceUseCase(p1.get(), p1.get())

}
