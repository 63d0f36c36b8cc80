package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailProfileRequestUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.userprofile.UserDetailProfileViewModel
import com.dalvirex.mybodytransform.userdetail.usecase.CheckQuotaShirtTextUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetCompetitionTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ValidateUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Explicit type arguments pin each lookup. SaveUserDetailProfileRequestUseCase is requested by
 * its base type, so Koin needs a definition bound to that type, not only to the Impl class. The argument order must match the constructor.
 */
internal object UserDetailProfileViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailProfileViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailProfileViewModel =
        UserDetailProfileViewModel(
            p1.get<SaveUserDetailProfileRequestUseCase>(),
            p1.get<GetUserDetailRequestUseCase>(),
            p1.get<GetCompetitionTypeUseCase>(),
            p1.get<GetRoleTypeUseCase>(),
            p1.get<CheckQuotaShirtTextUseCase>(),
            p1.get<ValidateUserUseCase>()
        )
}
