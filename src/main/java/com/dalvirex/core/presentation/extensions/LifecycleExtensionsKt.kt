package com.dalvirex.core.presentation.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.core.presentation.viewmodel.SingleEventObserver

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) =
    liveData.observe(this) {
        // Null values are dropped, so body never receives null.
        it?.let { t -> body(t) }
    }

fun <T> LifecycleOwner.singleEventObserve(liveData: LiveData<SingleEvent<T>>, body: (T) -> Unit) =
    liveData.observe(this, SingleEventObserver { event ->
        event?.let { body(it) }
    })

// The screens also call these two with the owner as first argument.
@JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = owner.observe(liveData, body)

@JvmName("singleEventObserveOn")
fun <T> singleEventObserve(owner: LifecycleOwner, liveData: LiveData<SingleEvent<T>>, body: (T) -> Unit) =
    owner.singleEventObserve(liveData, body)

/**
 * Observes a value from the current back stack entry.
 *
 * @param key The key used when saving the value to back stack entry.
 * @param isRemove Should remove the back stack entry value from the source after it is consumed.
 * The default is true.
 * @param body The action to run when the value is consumed.
 *
 * */
fun <T> Fragment.currentBackStackEntry(
    key: String,
    isRemove: Boolean = true,
    body: (T) -> Unit
) {
    val navBackStackEntry = findNavController().currentBackStackEntry
    // Without a current back stack entry there is nothing to observe, so this returns silently.
    val backStackEntry = navBackStackEntry ?: return
    val savedStateHandle = backStackEntry.savedStateHandle
    // Tied to viewLifecycleOwner, so delivery stops when the fragment's view is destroyed.
    savedStateHandle.getLiveData<T>(key)?.observe(viewLifecycleOwner) {
        if (it != null) {
            body(it)
        }

        if (isRemove) {
            // Runs even when the value was null. The entry is looked up again rather than reusing
            // backStackEntry.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<T>(key)
        }
    }
}

/**
 * A value another screen left for this one under key, taken once (the same as
 * currentBackStackEntry).
 */
fun <T> Fragment.observeFragmentResult(key: String, body: (T) -> Unit) = currentBackStackEntry(key, body = body)
