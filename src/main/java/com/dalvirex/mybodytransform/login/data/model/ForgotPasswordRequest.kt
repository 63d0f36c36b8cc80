/*
 * Carries only the email, which reqForgotPassword passes to the service unchanged.
 */
package com.dalvirex.mybodytransform.login.data.model

data class ForgotPasswordRequest(val email: String)
