package com.dalvirex.core.di

import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file; the repositories read and write their keys through it.
 */
class SharePrefs(val sharedPreferences: SharedPreferences) {

    /**
     * The saved login token, or an empty string before login and after logout.
     */
    fun getToken(): String = sharedPreferences.getString(USER_TOKEN_KEYS, null).orEmpty()

    fun userToken(): String = getToken()

    companion object {
        const val USER_TOKEN_KEYS = "USER_TOKEN_KEYS"
    }
}
