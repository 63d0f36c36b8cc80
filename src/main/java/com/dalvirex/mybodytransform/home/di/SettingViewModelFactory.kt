/*
 * Builds a SettingViewModel for Koin from six dependencies, all resolved by type from the scope
 * Koin passes in. The parameters holder is not read.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingSettingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectFacebookUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectLineUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateSocialUseCase
import com.dalvirex.mybodytransform.home.presentation.setting.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingViewModelFactory: Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingViewModel {
        // Lookups run left to right in constructor order: the three home use cases, then the core
        // DeleteTokenUseCase, the tracking use case and finally SharePrefs. Any unresolved type
        // makes scope.get throw before the constructor runs.
        return SettingViewModel(scope.get<UpdateSocialUseCase>(qualifier = null, parameters = null), scope.get<GetIsConnectFacebookUserCase>(qualifier = null, parameters = null), scope.get<GetIsConnectLineUserCase>(qualifier = null, parameters = null), scope.get<DeleteTokenUseCase>(qualifier = null, parameters = null), scope.get<TrackingSettingUseCase>(qualifier = null, parameters = null), scope.get<SharePrefs>(qualifier = null, parameters = null))
    }

}
