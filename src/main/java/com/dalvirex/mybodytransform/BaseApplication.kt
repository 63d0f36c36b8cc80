/*
 * Sets up process-wide services once, when the app process starts. A debug log tree is added only
 * when the debug flag is on. Koin dependency injection is then started with the Android context
 * and every feature's module list. Activities and services create their dependencies through Koin
 * later on, so all of these modules must be loaded here first.
 */
package com.dalvirex.mybodytransform

import androidx.multidex.MultiDexApplication
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.login.di.LoginModules
import com.dalvirex.mybodytransform.splashscreen.di.SplashScreenModules
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // Initialize Timber Log
        if (AppConstants.DEBUG_MODE)
            // Timber prints nothing until a tree is planted, so builds with the flag off log
            // nothing through it.
            Timber.plant(Timber.DebugTree())

        // Initialize Koin
        startKoin {
            // Use Android's own logger for Koin, only for errors
            androidLogger(Level.ERROR)
            // Use context as Koin's android context
            androidContext(this@BaseApplication)
            // Load DI modules
            modules(AppModules.modules)
            modules(NetWorkModules.modules)
            modules(PresentationModules.modules)
            modules(SplashScreenModules.modules)
            modules(LoginModules.modules)
            modules(UserDetailModuleList.modules)
            // HomeModules gives its list through a function call, while the other module holders
            // give a property.
            modules(HomeModules.getModules())
            modules(HomeAppModules.modules)
        }
    }

}
