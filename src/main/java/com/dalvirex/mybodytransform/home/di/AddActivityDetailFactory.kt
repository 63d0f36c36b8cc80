/*
 * Builds an AddActivityDetailUseCase from an ErrorMapper and an ActivityRepository taken from the
 * Koin scope it is given. Its Scope-and-ParametersHolder signature matches the shape of a Koin
 * definition.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository
import com.dalvirex.mybodytransform.home.domain.usecase.AddActivityDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddActivityDetailFactory :
    Function2<Scope, ParametersHolder, AddActivityDetailUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddActivityDetailUseCase {
        return AddActivityDetailUseCase(p1.get<ErrorMapper>(), p1.get<ActivityRepository>())
    }

    companion object {
        /**
         * The factory holds no state, so this one shared object can serve every resolution.
         */
        val instance = AddActivityDetailFactory()
    }
}
