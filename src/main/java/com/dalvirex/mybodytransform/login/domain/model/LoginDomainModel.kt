/*
 * Holds what the login and forgot-password screens read from the server's answers; every field is
 * nullable except the Boolean flags, which always carry a value.
 */
package com.dalvirex.mybodytransform.login.domain.model

data class LoginDomainModel(
    val id: Int?,
    val name: String?,
    val email: String?,
    val phone: String?,
    val avatar: String?,
    val token: String?,
    val refreshToken: String?,
    val isCurrentSeasonRegis: Boolean,
    val isLastPhaseRegis: Boolean,
)

data class ForgotPasswordDomainModel(
    val message: String?,
    val status: Int?,
    val success: Boolean,
)
