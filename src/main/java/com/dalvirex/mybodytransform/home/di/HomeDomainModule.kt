/*
 * Registers the home feature's repositories as Koin singletons, each bound to its domain interface
 * so callers resolve the interface rather than the implementation.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.data.repository.ActivityRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.FirebaseRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.NewsRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.RankingRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.WorkoutRepositoryImpl
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.repository.FirebaseRepository
import com.dalvirex.mybodytransform.home.domain.repository.NewsRepository
import com.dalvirex.mybodytransform.home.domain.repository.RankingRepository
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.repository.WorkoutRepository
import org.koin.dsl.module

object HomeDomainModule {
    val homeDomainModule = module {
        // UserInfoRepository and EventRepository get their instances from separate definition
        // objects passed as the definition argument instead of inline lambdas.
        single<UserInfoRepository>(definition = UserInfoRepositoryDefinition)

        single <EventRepository>(definition = EventRepositoryDefinition)

        // Each get() resolves a dependency by the type expected at that constructor argument, so
        // those types must be registered in a loaded module or resolution fails when this
        // singleton is first created.
        single<FirebaseRepository>{
            FirebaseRepositoryImpl(get(), get(), get())
        }

        single<RankingRepository> {
            RankingRepositoryImpl(get())
        }

        single<ActivityRepository> {
            ActivityRepositoryImpl(get())
        }

        single<NewsRepository> {
            NewsRepositoryImpl(get(),get(), get())
        }

        single<WorkoutRepository> {
            WorkoutRepositoryImpl(get(),get(), get())
        }
    }
}
