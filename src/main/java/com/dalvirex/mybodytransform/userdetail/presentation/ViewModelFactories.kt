package com.dalvirex.mybodytransform.userdetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.androidx.viewmodel.factory.StateViewModelFactory
import org.koin.core.scope.Scope

/**
 * The factory Koin itself picks for a view model (its own pickFactory is private in Koin 3.1.2):
 * a saved-state factory when there is a registry owner, else the default one.
 */
internal fun <T : ViewModel> Scope.pickFactory(parameter: ViewModelParameter<T>): ViewModelProvider.Factory =
    if (parameter.registryOwner != null) StateViewModelFactory(this, parameter) else DefaultViewModelFactory(this, parameter)
