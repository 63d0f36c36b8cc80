/*
 * Plain data shapes in which every field is nullable, so each reader decides what a missing value
 * means.
 */
package com.dalvirex.mybodytransform.login.data.model

data class LoginDataModel(
    val id: Int?,
    val name: String?,
    val email: String?,
    val phone: String?,
    val avatar: String?,
    val token: String?,
    val refreshToken: String?,
    val isCurrentSeasonRegis: Boolean?,
    val isLastPhaseRegis: Boolean?,
)

data class ForgotPasswordDataModel(
    val message: String?,
    val status: Int?,
    val success: Boolean?,
)
