package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingInformationUploadUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.AddEventDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.CalculateEventUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import com.dalvirex.mybodytransform.home.presentation.information.upload.EventDetailRequestMapper
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadViewModel
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ten constructor arguments are wired here. Every one after scope.androidContext() is looked up by type with
 * no qualifier, so the unqualified definition is used.
 */
internal object InformationUploadViewModelFactory: Function2<Scope, ParametersHolder, InformationUploadViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InformationUploadViewModel {
        // SharePrefs and Gson resolve from the same scope as the use cases. If any lookup throws,
        // no InformationUploadViewModel is built and the exception reaches the caller.
        return InformationUploadViewModel(scope.androidContext(), scope.get<GetUserInfoUseCase>(qualifier = null, parameters = null), scope.get<GetEventDetailUseCase>(qualifier = null, parameters = null), scope.get<AddEventDetailUseCase>(qualifier = null, parameters = null), scope.get<UploadFileUseCase>(qualifier = null, parameters = null), scope.get<EventDetailRequestMapper>(qualifier = null, parameters = null), scope.get<CalculateEventUseCase>(qualifier = null, parameters = null), scope.get<TrackingInformationUploadUseCase>(qualifier = null, parameters = null), scope.get<Gson>(qualifier = null, parameters = null), scope.get<SharePrefs>(qualifier = null, parameters = null))
    }

}
