/*
 * Gives Koin a factory function for NewsDetailViewModel, whose single constructor argument is
 * looked up in the scope by its type.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsDetailViewModelDefinition : Function2<Scope, ParametersHolder, NewsDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NewsDetailViewModel(scope.get())
}
