/*
 * Creates the user type selection view model for Koin from the Android context plus five scope
 * lookups.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.presentation.usertype.UserDetailSelectUserTypeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() succeeds only if Koin was started with an Android context; the other five
 * arguments are matched by constructor parameter type.
 */
internal object UserDetailSelectUserTypeViewModelFactory :
    Function2<Scope, ParametersHolder, UserDetailSelectUserTypeViewModel> {
    // The first argument comes from the Koin Android scope extension
    override fun invoke(p1: Scope, p2: ParametersHolder): UserDetailSelectUserTypeViewModel =
        UserDetailSelectUserTypeViewModel(p1.androidContext(), p1.get(), p1.get(),p1.get(),p1.get(), p1.get(),)

}
