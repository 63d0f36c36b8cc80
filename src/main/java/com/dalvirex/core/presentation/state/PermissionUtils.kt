/*
 * Checks location permission. The result is true when either fine or coarse location is granted,
 * so coarse alone is enough.
 */
package com.dalvirex.core.presentation.state

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    /** Fine or coarse location is granted. */
    fun isLocationGranted(context: Context) =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}
