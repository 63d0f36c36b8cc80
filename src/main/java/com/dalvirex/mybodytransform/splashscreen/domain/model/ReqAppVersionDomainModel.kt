/*
 * Domain copy of the version-check answer; SplashScreenViewModel acts only on forceUpdate being
 * true.
 */
package com.dalvirex.mybodytransform.splashscreen.domain.model

data class ReqAppVersionDomainModel(
    val code: Int?,
    val message: String?,
    val appVersion: String?,
    val minVersion: String?,
    val forceUpdate: Boolean?,
    val updateUrl: String?,
    val platform: String?,
)
