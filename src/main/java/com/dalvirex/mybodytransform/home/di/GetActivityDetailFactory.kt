/*
 * Supplies GetActivityDetailUseCase instances for Koin: invoke looks up the ErrorMapper and the
 * ActivityRepository in the given scope and passes them straight to the constructor.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository
import com.dalvirex.mybodytransform.home.domain.usecase.GetActivityDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetActivityDetailFactory : Function2<Scope, ParametersHolder, GetActivityDetailUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetActivityDetailUseCase {
        // The arguments are positional, so their order must match the use case constructor, with
        // the error mapper first and the repository second.
        return GetActivityDetailUseCase(p1.get<ErrorMapper>(), p1.get<ActivityRepository>())
    }
    companion object {
        val instance = GetActivityDetailFactory()
    }
}
