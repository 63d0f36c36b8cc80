/*
 * Groups the user-detail feature's Koin definitions into four modules and exposes them as one list
 * for loading. The Retrofit-backed service feeds all four repositories, each of which also takes a
 * dispatcher provider and error mapper. The use cases in turn take the request repository. Every
 * definition written here is a single, so each bound type yields one shared instance per Koin
 * application.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.userdetail.data.repository.AddressRepositoryImpl
import com.dalvirex.mybodytransform.userdetail.data.repository.CheckHerbalifeIdRepositoryImpl
import com.dalvirex.mybodytransform.userdetail.data.repository.GetCurrentPhaseRepositoryImpl
import com.dalvirex.mybodytransform.userdetail.data.repository.UserDetailRequestRepositoryImpl
import com.dalvirex.mybodytransform.userdetail.data.service.UserDetailService
import com.dalvirex.mybodytransform.userdetail.repository.AddressRepository
import com.dalvirex.mybodytransform.userdetail.domain.repository.CheckHerbalifeIdRepository
import com.dalvirex.mybodytransform.userdetail.repository.GetCurrentPhaseRepository
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import org.koin.dsl.module
import retrofit2.Retrofit

object UserDetailModules {

    private val viewModelModules = module {
        // PresentationModule receives this module's DSL receiver, so the definitions it adds land
        // in viewModelModules.
        PresentationModule(this)
    }

    private val useCaseModules = module {
        // The provider objects act as the definition lambdas, and each single's bound type is
        // taken from the provider's return type.
        single(definition = SaveHerbalifeIdRequestUseCaseProvider)
        single(definition = CheckMobileNoUseCaseProvider)
    }

    private val repositoryModules = module {
        // Each repository is registered under its interface type, not its implementation class.
        // Only this one also needs SharePrefs.
        single<UserDetailRequestRepository> {
            UserDetailRequestRepositoryImpl(
                get<CoroutinesDispatcherProvider>(),
                get<ErrorMapper>(),
                get<UserDetailService>(),
                get<SharePrefs>()
            )
        }
        single<CheckHerbalifeIdRepository> {
            CheckHerbalifeIdRepositoryImpl(
                get<CoroutinesDispatcherProvider>(),
                get<ErrorMapper>(),
                get<UserDetailService>()
            )
        }
        single<GetCurrentPhaseRepository> {
            GetCurrentPhaseRepositoryImpl(
                get<CoroutinesDispatcherProvider>(),
                get<ErrorMapper>(),
                get<UserDetailService>()
            )
        }
        single<AddressRepository> {
            AddressRepositoryImpl(
                get<CoroutinesDispatcherProvider>(),
                get<ErrorMapper>(),
                get<UserDetailService>()
            )
        }
    }

    private val serviceModule = module {
        single<UserDetailService> {
            // Retrofit must be defined in another loaded module. create returns an implementation
            // of the UserDetailService interface.
            val retrofit = get<Retrofit>()
            retrofit.create(UserDetailService::class.java)
        }
    }

    /**
     * Resolution is lazy, so this list order does not decide when instances are created.
     */
    val modules = arrayListOf(
        viewModelModules,
        repositoryModules,
        useCaseModules,
        serviceModule
    )
}
