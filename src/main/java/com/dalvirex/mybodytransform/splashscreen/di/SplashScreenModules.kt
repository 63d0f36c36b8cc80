/*
 * Wires the splash screen's Koin graph: a Retrofit-built service feeds the repository singleton,
 * which with an ErrorMapper feeds the app-version use case, and the view model receives that use
 * case plus the application and token and season-registration use cases. Retrofit, ErrorMapper and
 * those other use cases must be registered in another loaded Koin module, or resolution fails on
 * first request.
 */
package com.dalvirex.mybodytransform.splashscreen.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.GetIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.mybodytransform.splashscreen.data.repository.ReqAppVersionRepositoryImpl
import com.dalvirex.mybodytransform.splashscreen.data.service.SplashScreenService
import com.dalvirex.mybodytransform.splashscreen.domain.repository.ReqAppVersionRepository
import com.dalvirex.mybodytransform.splashscreen.domain.usercase.ReqAppVersionUseCase
import com.dalvirex.mybodytransform.splashscreen.presentation.SplashScreenViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object SplashScreenModules {
    private val viewModelModules = module {
        // Koin's viewModel definition ties each instance to its Android owner, so it survives
        // configuration changes.
        viewModel {
            SplashScreenViewModel(
                androidApplication(),
                get<GetTokenUseCase>(),
                get<DeleteTokenUseCase>(),
                get<ReqAppVersionUseCase>(),
                get<GetIsCurrentSeasonRegisUseCase>()
            )
        }
    }
    private val repositoryModules = module {
        // Bound to the interface type, so get<ReqAppVersionRepository>() resolves here while a
        // lookup by the implementation class would not.
        single<ReqAppVersionRepository> {
            ReqAppVersionRepositoryImpl(
                get<SplashScreenService>()
            )
        }
    }
    private val useCaseModules = module {
        single {
            ReqAppVersionUseCase(
                get<ErrorMapper>(),
                get<ReqAppVersionRepository>()
            )
        }
    }
    private val serviceModules = module {
        // Retrofit builds the service proxy once on first request; single then shares it with
        // every repository call.
        single { get<Retrofit>().create(SplashScreenService::class.java) }
    }
    /**
     * Definitions resolve lazily, so the order of this list does not matter. Callers get the
     * shared list itself, so changing it changes what later callers get.
     */
    val modules: ArrayList<Module> = arrayListOf(
        viewModelModules,
        repositoryModules,
        useCaseModules,
        serviceModules
    )
}
