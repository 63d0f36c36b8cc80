// Stand-in for quickpermissions-kotlin's QuickPermissionsOptions (com.livinglifetechway), which no
// registry serves: the options the app sets. This stand-in shows no rationale or permanently-denied
// dialog (the app turns both off); a denial goes to permissionsDeniedMethod.
package com.livinglifetechway.quickpermissions_kotlin.util

class QuickPermissionsOptions(
    var handleRationale: Boolean = true,
    var handlePermanentlyDenied: Boolean = true,
    var permissionsDeniedMethod: (() -> Unit)? = null
)
