/*
 * Writes and removes the user token in SharePrefs' shared preferences under USER_TOKEN_KEYS, while
 * reading is delegated to prefs.getToken().
 */
package com.dalvirex.core.presentation.data.repository

import androidx.core.content.edit
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.domain.repository.TokenRepository

class TokenRepositoryImpl(
    private val prefs: SharePrefs
) : TokenRepository {

    override fun saveToken(token: String) = prefs.sharedPreferences.edit { putString(SharePrefs.USER_TOKEN_KEYS, token) }
    override fun getToken(): String = prefs.getToken()
    /**
     * Removes the key entirely rather than storing an empty value, and apply() writes
     * asynchronously without reporting success.
     */
    override fun deleteToken() = prefs.sharedPreferences.edit().remove(SharePrefs.USER_TOKEN_KEYS).apply()
}
