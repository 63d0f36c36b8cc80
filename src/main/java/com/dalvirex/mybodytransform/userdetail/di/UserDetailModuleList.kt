package com.dalvirex.mybodytransform.userdetail.di

import org.koin.dsl.module

/**
 * Every Koin module of the registration wizard, as BaseApplication loads them: UserDetailModules'
 * lists and the use cases KoinModule defines.
 */
object UserDetailModuleList {
    val modules = UserDetailModules.modules + module { KoinModule(this) }
}
