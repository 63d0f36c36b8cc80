/*
 * Creates NewsViewModel for Koin from one dependency that scope.get() resolves by the
 * constructor's parameter type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.news.NewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsViewModelDefinition : Function2<Scope, ParametersHolder, NewsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NewsViewModel(scope.get())
}
