package com.dalvirex.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Where the repositories run their server calls.
 */
interface CoroutinesDispatcherProvider {
    fun io(): CoroutineDispatcher
}
