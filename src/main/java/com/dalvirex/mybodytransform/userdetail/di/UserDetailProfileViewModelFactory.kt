package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.userprofile.UserDetailProfileViewModel
import com.dalvirex.mybodytransform.userdetail.usecase.CheckQuotaShirtTextUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetCompetitionTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveProfileRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.UserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ValidateUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Explicit type arguments pin each lookup. SaveProfileRequestUseCaseImpl is requested as the
 * concrete class, so Koin needs a definition bound to that class, not only to an interface it
 * implements. The argument order must match the constructor.
 */
internal data object UserDetailProfileViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailProfileViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailProfileViewModel =
        UserDetailProfileViewModel(
            p1.get<SaveProfileRequestUseCaseImpl>(),
            p1.get<UserDetailRequestUseCase>(),
            p1.get<GetCompetitionTypeUseCase>(),
            p1.get<GetRoleTypeUseCase>(),
            p1.get<CheckQuotaShirtTextUseCase>(),
            p1.get<ValidateUserUseCase>()
        )
}
