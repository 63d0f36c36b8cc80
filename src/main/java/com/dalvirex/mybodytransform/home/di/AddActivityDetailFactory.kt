package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository
import com.dalvirex.mybodytransform.home.domain.usecase.AddActivityDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddActivityDetailFactory :
    Function2<Scope, ParametersHolder, AddActivityDetailUseCase> {
    /**
     * Koin passes the resolving scope first; both dependencies come from it, and a new use case is
     * returned per call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddActivityDetailUseCase {
        return AddActivityDetailUseCase(scope.get<ErrorMapper>(), scope.get<ActivityRepository>())
    }

    companion object {
        val instance = AddActivityDetailFactory()
    }
}
