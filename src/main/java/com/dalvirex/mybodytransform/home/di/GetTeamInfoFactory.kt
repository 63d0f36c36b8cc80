/*
 * Builds a GetTeamInfoUseCase from the scope's ErrorMapper and UserInfoRepository. Several other
 * factories here resolve the same repository type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.GetTeamInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetTeamInfoFactory : Function2<Scope, ParametersHolder, GetTeamInfoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetTeamInfoUseCase {
        // Both lookups use reified get with no qualifier, so each dependency is chosen purely by
        // its type argument.
        return GetTeamInfoUseCase(p1.get<ErrorMapper>(), p1.get<UserInfoRepository>())
    }
    companion object{
        val instance = GetTeamInfoFactory()
    }
}
