package coil.request

import coil.annotation.ExperimentalCoilApi

/**
 * The same members as coil's own RequestDisposable, which this class stands in place of on the
 * class path: coil's disposables implement it and its callers call these.
 */
interface RequestDisposable {
    val isDisposed: Boolean

    fun dispose()

    @ExperimentalCoilApi
    suspend fun await()
}
