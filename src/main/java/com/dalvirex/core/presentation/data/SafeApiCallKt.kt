/*
 * Runs an API call on the given dispatcher and returns Success with its result. If it throws any
 * Exception, it returns Failure with the mapped ErrorModel.
 */
package com.dalvirex.core.presentation.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    errorMapper: BaseErrorMapper,
    apiCall: suspend () -> T,
): ResultWrapper<T> {
    return withContext(dispatcher) {
        try {
            ResultWrapper.Success(apiCall())
        } catch (exception: Exception) {
            ResultWrapper.Failure(errorMapper.transform(exception))
        }
    }
}
