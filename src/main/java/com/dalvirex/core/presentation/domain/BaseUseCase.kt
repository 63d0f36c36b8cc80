package com.dalvirex.core.presentation.domain

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.data.ResultFailureException

/**
 * BaseUseCase provides an invocation operator that
 * allows to turn UseCase classes instances to callable functions and also encapsulates error handling of all UseCases
 * */
abstract class BaseUseCase<P, T>(private val errorMapper: ErrorMapper) {

    open suspend operator fun invoke(params: P): Result<T> = try {
        Result.Success(execute(params))
    } catch (e: Exception) {
        Result.Failure((e as? ResultFailureException)?.error ?: errorMapper.transform(e))
    }

    abstract suspend fun execute(params: P): T
}
