package com.dalvirex.mybodytransform.home.di

import org.koin.dsl.module

/**
 * The tracking tools and the tracking use cases of home (AppModule) as the list the application loads.
 */
object HomeAppModules {
    val modules = arrayListOf(module(moduleDeclaration = AppModule))
}
