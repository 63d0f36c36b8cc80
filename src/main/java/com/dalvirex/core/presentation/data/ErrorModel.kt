/*
 * Describes a failed call as an optional message and status code plus the kind of failure.
 */
package com.dalvirex.core.presentation.data

data class ErrorModel(
    val message: String? = null,
    val statusCode: Int? = null,
    val errorType: ErrorType,
) {
    enum class ErrorType {
        UNAUTHORIZED,
        TIMEOUT,
        NO_CONNECTION,
        BAD_RESPONSE,
        NOT_DEFINED,
    }
}
