/*
 * Creates RedeemHistoryViewModel when Koin invokes this function with a scope; its two arguments
 * are fetched from that scope by their parameter types.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory.RedeemHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedeemHistoryViewModelDefinition : Function2<Scope, ParametersHolder, RedeemHistoryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RedeemHistoryViewModel(
        scope.get(),
        scope.get()
    )
}
