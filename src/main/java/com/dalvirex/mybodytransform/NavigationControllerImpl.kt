/*
 * Restarts the app at the splash screen, starting it with the true flag. Any activities above it
 * are cleared and a new task is used when needed, then the calling activity finishes.
 */
package com.dalvirex.mybodytransform

import android.app.Activity
import android.content.Intent
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.mybodytransform.splashscreen.presentation.SplashScreenActivity

class NavigationControllerImpl : NavigationController {
    override fun navigateToSplashScreen(activity: Activity) {
        activity.startActivity(SplashScreenActivity.newIntent(activity, true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.finish()
    }
}
