/*
 * Registers this layer's dependencies with Koin in four private modules and exposes them as one
 * list for startup. Services are created from a Retrofit instance, repositories are built from
 * injected values, and use cases are built on those. Each get() is resolved by the type the
 * constructor parameter expects, and only when its definition is first requested, so the order of
 * modules in the list does not fix the order of construction. Every requested type, Retrofit
 * included, must be registered in some module loaded alongside this list.
 */
package com.dalvirex.core.presentation.di

import com.dalvirex.core.presentation.R
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.repository.GetConfigListRepositoryImpl
import com.dalvirex.core.presentation.data.repository.RegisInfoRepositoryImpl
import com.dalvirex.core.presentation.data.repository.TokenRepositoryImpl
import com.dalvirex.core.presentation.data.repository.UploadFileRepositoryImpl
import com.dalvirex.core.presentation.data.service.GetConfigListService
import com.dalvirex.core.presentation.data.service.UploadFileService
import com.dalvirex.core.presentation.domain.repository.GetConfigListRepository
import com.dalvirex.core.presentation.domain.repository.RegisInfoRepository
import com.dalvirex.core.presentation.domain.repository.TokenRepository
import com.dalvirex.core.presentation.domain.repository.UploadFileRepository
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.GetConfigListUseCase
import com.dalvirex.core.presentation.domain.usecase.GetIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.GetIsLastPhaseRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsLastPhaseRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadFileListUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadSlipUseCase
import com.dalvirex.core.presentation.state.RemoteConfigTools
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.dsl.module
import retrofit2.Retrofit

object PresentationModules {
    private val baseModules = module {
        single { BaseErrorMapper() }
    }

    private val repositoryModules = module {
        // Bound to the interface type, so callers must ask for TokenRepository rather than the
        // implementation class. Only one instance is created and then shared.
        single<TokenRepository> { TokenRepositoryImpl(get()) }
        single<UploadFileRepository> { UploadFileRepositoryImpl(get(), get(), get(), get()) }
        single<RegisInfoRepository> { RegisInfoRepositoryImpl(get()) }
        // Declared as factory, so each request builds a new implementation, unlike the singletons
        // around it.
        factory<GetConfigListRepository> { GetConfigListRepositoryImpl(get()) }
    }

    private val serviceModules = module {
        // Retrofit generates the service implementation from the interface's annotations, so
        // Retrofit must be resolvable when this runs.
        single { get<Retrofit>().create(UploadFileService::class.java) }
        single { get<Retrofit>().create(GetConfigListService::class.java) }
        single {
            // Built once and cached. The in-app defaults from the XML resource give values before
            // any fetch has completed.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSetting = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig.setConfigSettings(configSetting)
            remoteConfig.setDefaults(R.xml.remote_config_defaults)
            remoteConfig
        }
        // Both arguments are resolved by type and can come from any loaded module.
        single { RemoteConfigTools(get(), get()) }

    }

    private val useCaseModules = module {
        // Each use case is a singleton. Its two arguments are resolved by parameter type, so each
        // needs a matching binding.
        single { GetTokenUseCase(get(), get()) }
        single { SaveTokenUseCase(get(), get()) }
        single { DeleteTokenUseCase(get(), get()) }
        single { UploadFileUseCase(get(), get()) }
        single { UploadSlipUseCase(get(), get()) }
        single { UploadFileListUseCase(get(), get()) }
        single { SaveIsCurrentSeasonRegisUseCase(get(), get()) }
        single { GetIsCurrentSeasonRegisUseCase(get(), get()) }
        single { SaveIsLastPhaseRegisUseCase(get(), get()) }
        single { GetIsLastPhaseRegisUseCase(get(), get()) }
        single { GetConfigListUseCase(get(), get()) }
    }

    /**
     * All four modules are passed to Koin together, so a binding can depend on one defined in
     * another module.
     */
    val modules = arrayListOf(
        baseModules,
        useCaseModules,
        repositoryModules,
        serviceModules
    )
}
