/*
 * Single-call contract for sending a given Activity to the splash screen.
 */
package com.dalvirex.core.presentation.navigator

import android.app.Activity

interface NavigationController {
    fun navigateToSplashScreen(activity: Activity)
}
