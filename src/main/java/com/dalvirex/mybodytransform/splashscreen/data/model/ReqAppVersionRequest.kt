/*
 * Body of the app-version check: the installed version name and the platform.
 */
package com.dalvirex.mybodytransform.splashscreen.data.model

data class ReqAppVersionRequest(
    val appVersion: String,
    val platform: String,
)
