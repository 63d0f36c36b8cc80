package com.dalvirex.core.presentation.data

/**
 * What a use case gives back (see BaseUseCase.invoke). The view models read the same values under
 * several names.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>() {
        val value: T get() = data
    }

    data class Failure(val error: ErrorModel) : Result<Nothing>() {
        val exception: ErrorModel get() = error
        val value: ErrorModel get() = error
    }
}
