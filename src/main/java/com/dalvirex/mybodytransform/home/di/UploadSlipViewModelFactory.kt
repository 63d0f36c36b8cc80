package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadSlipUseCase
import com.dalvirex.mybodytransform.home.presentation.profile.uploadslip.UploadSlipViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadSlipViewModelFactory: Function2<Scope, ParametersHolder, UploadSlipViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadSlipViewModel {
        // scope.androidContext() must stay the first argument to match the constructor order. Both use cases
        // come from their unqualified definitions in this scope.
        return UploadSlipViewModel(scope.androidContext(), scope.get<UploadFileUseCase>(qualifier = null, parameters = null), scope.get<UploadSlipUseCase>(qualifier = null, parameters = null))
    }

}
