package com.dalvirex.core.network

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher provider that NetWorkModules registers: server calls run on Dispatchers.IO.
 */
class CoroutinesDispatcherProviderImpl : CoroutinesDispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
