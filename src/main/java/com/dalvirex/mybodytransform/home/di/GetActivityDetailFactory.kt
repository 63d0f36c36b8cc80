package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository
import com.dalvirex.mybodytransform.home.domain.usecase.GetActivityDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetActivityDetailFactory : Function2<Scope, ParametersHolder, GetActivityDetailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetActivityDetailUseCase {
        // Lookups use the type with no qualifier, so the unqualified ActivityRepository definition
        // is the one injected here.
        return GetActivityDetailUseCase(scope.get<ErrorMapper>(), scope.get<ActivityRepository>())
    }
    companion object {
        val instance = GetActivityDetailFactory()
    }
}
