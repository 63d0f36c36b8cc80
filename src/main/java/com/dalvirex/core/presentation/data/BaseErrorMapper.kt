/*
 * Turns exceptions thrown by network calls into ErrorModel values. A when over the exception type
 * picks the error type, and HTTP failures other than 401 go to getHttpError, which reads the error
 * body. transform is open, and safeApiCall calls it on every caught exception.
 */
package com.dalvirex.core.presentation.data

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.HttpException

open class BaseErrorMapper {
    /**
     * Branch order matters: SocketTimeoutException is itself an IOException, so it must be matched
     * before the IOException case or timeouts would be reported as NO_CONNECTION.
     */
    open fun transform(exception: Exception): ErrorModel {
        return when (exception) {
            is HttpException -> {
                // Only a 401 keeps the response's own code and message; a 500, for example, goes
                // to getHttpError instead.
                if (exception.code() == UNAUTHORIZED_STATUS_CODE) {
                    ErrorModel(
                        message = exception.message(),
                        statusCode = exception.code(),
                        errorType = ErrorModel.ErrorType.UNAUTHORIZED,
                    )
                } else {
                    getHttpError(exception.response()?.errorBody())
                }
            }
            is SocketTimeoutException -> {
                ErrorModel(
                    message = exception.message,
                    errorType = ErrorModel.ErrorType.TIMEOUT,
                )
            }
            is ConnectException, is IOException -> {
                ErrorModel(
                    message = exception.message,
                    errorType = ErrorModel.ErrorType.NO_CONNECTION,
                )
            }
            else -> {
                // Any exception that is neither HTTP nor I/O is reported with status 0.
                ErrorModel(
                    message = exception.message,
                    statusCode = 0,
                    errorType = ErrorModel.ErrorType.BAD_RESPONSE,
                )
            }
        }
    }

    private fun getHttpError(errorBody: ResponseBody?): ErrorModel {
        return try {
            // string() reads and consumes the body, and a null body gives a null message. If
            // reading throws, the catch returns NOT_DEFINED with no status code.
            val errorBodyString = errorBody?.string()
            ErrorModel(
                message = errorBodyString,
                statusCode = BAD_RESPONSE_STATUS,
                errorType = ErrorModel.ErrorType.BAD_RESPONSE,
            )
        } catch (exception: Throwable) {
            exception.printStackTrace()
            ErrorModel(message = exception.message, errorType = ErrorModel.ErrorType.NOT_DEFINED)
        }
    }

    companion object {
        private const val BAD_RESPONSE_STATUS = 400
        private const val UNAUTHORIZED_STATUS_CODE = 401
    }
}
