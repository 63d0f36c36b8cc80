/*
 * The server's raw answer to the app-version check, with every field nullable.
 */
package com.dalvirex.mybodytransform.splashscreen.data.model

data class ReqAppVersionDataModel(
    val code: Int?,
    val message: String?,
    val appVersion: String?,
    val minVersion: String?,
    val forceUpdate: Boolean?,
    val updateUrl: String?,
    val platform: String?,
)
