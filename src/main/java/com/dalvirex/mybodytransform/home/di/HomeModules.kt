/*
 * Gathers the home feature's Koin modules into one list for startup registration. MapperModule
 * registers six mappers as singletons, and it, HomeModule and HomeModuleDefinition are each
 * wrapped into modules with module(), while the repository and network modules come prebuilt from
 * their holders. getModules hands out that list.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemCartItemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemSummaryItemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.mapper.TeamInfoUiModelMapper
import com.dalvirex.mybodytransform.home.domain.mapper.UserInfoUiModelMapper
import com.dalvirex.mybodytransform.home.presentation.information.upload.EventDetailRequestMapper
import org.koin.core.module.Module
import org.koin.dsl.module

object HomeModules {

    object MapperModule : (Module) -> Unit {
        override fun invoke(koinModule: Module) {
            koinModule.run {
                // single builds each mapper once, on first request, and shares that instance
                // across the container.
                single {
                    EventDetailRequestMapper()
                }

                single {
                    UserInfoUiModelMapper()
                }
                single {
                    TeamInfoUiModelMapper()
                }
                single {
                    ProfileRedeemUiModelMapper()
                }

                single {
                    ProfileRedeemCartItemUiModelMapper()
                }
                single {
                    ProfileRedeemSummaryItemUiModelMapper()
                }
            }
        }
    }

    /**
     * module() runs the given declaration against a fresh Module, so each declaration fills its
     * own module.
     */
    private val useCaseModule = module(moduleDeclaration = HomeModule)

    private val mapperModule = module(moduleDeclaration = MapperModule)

    private val viewModelModule = module(moduleDeclaration = HomeModuleDefinition)

    private val repositoryModule = HomeDomainModule.homeDomainModule

    private val serviceModule = HomeNetworkModule.homeNetworkModule

    private val modules = arrayListOf(
        useCaseModule,
        mapperModule,
        viewModelModule,
        repositoryModule,
        serviceModule,
    )

    /**
     * Returns the stored list itself, so any change a caller makes is seen by later callers.
     */
    fun getModules(): ArrayList<Module> {
        return modules
    }
}
