// Stand-in for quickpermissions-kotlin's runWithPermissions (com.livinglifetechway), which no
// registry serves: runs the action at once when every permission is granted, otherwise requests
// them and runs it once all are granted, or calls the options' permissionsDeniedMethod.
package com.livinglifetechway.quickpermissions_kotlin

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

fun ComponentActivity.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        return callback()
    }
    lateinit var launcher: ActivityResultLauncher<Array<String>>
    launcher = activityResultRegistry.register(
        "quickpermissions:" + permissions.joinToString(),
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher.unregister()
        if (permissions.all { result[it] == true }) callback() else options.permissionsDeniedMethod?.invoke()
    }
    launcher.launch(arrayOf(*permissions))
}
