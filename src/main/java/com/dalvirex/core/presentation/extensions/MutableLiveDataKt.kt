/*
 * Exposes a MutableLiveData as read-only LiveData by returning the same instance upcast.
 */
package com.dalvirex.core.presentation.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this
