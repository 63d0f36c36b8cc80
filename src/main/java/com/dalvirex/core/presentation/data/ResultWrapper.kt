package com.dalvirex.core.presentation.data

/**
 * What a repository's server call gives back (see safeApiCall).
 */
sealed class ResultWrapper<out T> {
    data class Success<out T>(val data: T) : ResultWrapper<T>()
    data class Failure(val error: ErrorModel) : ResultWrapper<Nothing>()
}

/**
 * Thrown by getData() for a failed call, so the use case's invoke returns that call's error as it
 * is.
 */
class ResultFailureException(val error: ErrorModel) : Exception(error.message)

fun <T> ResultWrapper<T>.getData(): T = when (this) {
    is ResultWrapper.Success -> data
    is ResultWrapper.Failure -> throw ResultFailureException(error)
}
