/*
 * Passes each event's content to the callback once; events already handled, and null events, are
 * skipped.
 */
package com.dalvirex.core.presentation.viewmodel

import androidx.lifecycle.Observer

class SingleEventObserver<T>(private val onEventUnhandledContent: (T?) -> Unit) : Observer<SingleEvent<T>> {
    override fun onChanged(event: SingleEvent<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
