/*
 * Wires the login and forgot-password features into Koin. Retrofit creates LoginService, which
 * goes into one shared ReqLoginRepositoryImpl along with a dispatcher provider, ErrorMapper and
 * SharePrefs. Both use cases take that repository and ReqLoginErrorMapper, and the view models
 * take the use cases. Retrofit, CoroutinesDispatcherProvider, ErrorMapper, SharePrefs and the core
 * use cases are only looked up with get(), so other loaded modules must define them, or creation
 * fails when an instance is first requested.
 */
package com.dalvirex.mybodytransform.login.di

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.usecase.GetConfigListUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsLastPhaseRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.mybodytransform.login.mapper.ReqLoginErrorMapper
import com.dalvirex.mybodytransform.login.domain.repository.ReqLoginRepository
import com.dalvirex.mybodytransform.login.domain.usecase.ReqForgotPasswordUseCase
import com.dalvirex.mybodytransform.login.domain.usecase.ReqLoginUseCase
import com.dalvirex.mybodytransform.login.data.repository.ReqLoginRepositoryImpl
import com.dalvirex.mybodytransform.login.data.service.LoginService
import com.dalvirex.mybodytransform.login.presentation.forgotpassword.ForgotPasswordViewModel
import com.dalvirex.mybodytransform.login.presentation.login.LoginViewModel
import com.dalvirex.mybodytransform.userdetail.usecase.DeleteUserDetailRequestUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object LoginModules {

    private val viewModelModule: Module = module {
        // Each viewModel definition builds a fresh view model for its owner and resolves the
        // listed use cases at that moment.
        viewModel {
            LoginViewModel(
                get<ReqLoginUseCase>(),
                get<DeleteUserDetailRequestUseCase>(),
                get<SaveTokenUseCase>(),
                get<SaveIsCurrentSeasonRegisUseCase>(),
                get<SaveIsLastPhaseRegisUseCase>(),
                get<GetConfigListUseCase>()
            )
        }
        viewModel {
            ForgotPasswordViewModel(
                get<ReqForgotPasswordUseCase>()
            )
        }
    }

    private val repositoryModules: Module = module {
        // The type argument registers the binding under the interface, so the
        // get<ReqLoginRepository>() calls in the use cases can find it; without it, the binding
        // would exist only under the implementation type.
        single<ReqLoginRepository> {
            ReqLoginRepositoryImpl(
                get<CoroutinesDispatcherProvider>(),
                get<ErrorMapper>(),
                get<SharePrefs>(),
                get<LoginService>()
            )
        }
    }

    private val useCaseModules: Module = module {
        // Both use cases share the same singleton error mapper and repository instance.
        single {
            ReqLoginUseCase(
                get<ReqLoginErrorMapper>(),
                get<ReqLoginRepository>()
            )
        }
        single {
            ReqForgotPasswordUseCase(
                get<ReqLoginErrorMapper>(),
                get<ReqLoginRepository>()
            )
        }
    }

    private val errorMapperModules: Module = module {
        single {
            ReqLoginErrorMapper()
        }
    }

    private val serviceModule: Module = module {
        single<LoginService> {
            // Builds a service implementation from the LoginService interface declarations, once,
            // because it is a single.
            get<Retrofit>().create(LoginService::class.java)
        }
    }

    /**
     * Callers load this whole list; a module left out of it leaves its definitions unresolvable.
     */
    val modules = arrayListOf(
        viewModelModule,
        repositoryModules,
        useCaseModules,
        serviceModule,
        errorMapperModules
    )

}
