/*
 * Holds the login token for SaveTokenUseCase and GetTokenUseCase.
 */
package com.dalvirex.core.presentation.domain.repository

interface TokenRepository {
    fun saveToken(token: String)
    fun getToken(): String
    fun deleteToken()
}
