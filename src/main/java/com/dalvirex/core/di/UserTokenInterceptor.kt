/*
 * Rebuilds every outgoing request with an X-BTC-UserToken header, read from prefs on each call,
 * and then sends the copy down the chain.
 */
package com.dalvirex.core.di

import okhttp3.Interceptor
import okhttp3.Response

class UserTokenInterceptor(private val prefs: SharePrefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .addHeader("X-BTC-UserToken", prefs.userToken())
            .build()
        return chain.proceed(newRequest)
    }
}
