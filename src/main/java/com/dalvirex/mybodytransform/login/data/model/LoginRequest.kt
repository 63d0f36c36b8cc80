/*
 * Every field defaults to an empty string, and reqLogin keeps only email and password and sets
 * fcmToken itself.
 */
package com.dalvirex.mybodytransform.login.data.model

data class LoginRequest(
    val email: String = "",
    val password: String = "",
    val fcmToken: String = "",
)
