package com.dalvirex.core.presentation.viewmodel

/**
 * A value for LiveData that is handed out once, so a new observer does not act on it again.
 */
open class SingleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
