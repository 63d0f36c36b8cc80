package com.dalvirex.mybodytransform

import com.dalvirex.core.presentation.navigator.NavigationController
import org.koin.dsl.module

/**
 * The app-level definitions BaseApplication loads: the navigation controller that BaseActivity
 * and BaseFragment inject.
 */
object AppModules {
    val modules = arrayListOf(module { single<NavigationController> { NavigationControllerImpl() } })
}
