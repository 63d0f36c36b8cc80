/*
 * Exposes the home API as a Koin singleton that Retrofit generates from the HomeService interface.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.data.service.HomeService
import org.koin.dsl.module
import retrofit2.Retrofit

object HomeNetworkModule {
    val homeNetworkModule = module {
        single<HomeService> {
            get<Retrofit>().create(HomeService::class.java)
        }
    }
}
