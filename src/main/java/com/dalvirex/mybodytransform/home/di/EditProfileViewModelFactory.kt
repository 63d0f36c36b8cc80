package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.analytics.screen.TrackingEditProfileUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateUserInfoUseCase
import com.dalvirex.mybodytransform.home.presentation.profile.editprofile.EditProfileViewModel
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetProvinceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditProfileViewModelFactory: Function2<Scope, ParametersHolder, EditProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditProfileViewModel {
        // GetProvinceUseCase comes from the userdetail package, so its definition must be reachable
        // from this scope. Otherwise the first lookup throws.
        return EditProfileViewModel(scope.get<GetProvinceUseCase>(qualifier = null, parameters = null), scope.get<UpdateUserInfoUseCase>(qualifier = null, parameters = null), scope.get<TrackingEditProfileUseCase>(qualifier = null, parameters = null))
    }

}
