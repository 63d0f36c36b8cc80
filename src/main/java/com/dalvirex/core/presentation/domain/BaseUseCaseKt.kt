package com.dalvirex.core.presentation.domain

import com.dalvirex.core.presentation.data.Result

/**
 * Runs a use case that takes no parameters.
 */
suspend operator fun <T> BaseUseCase<Unit, T>.invoke(): Result<T> = invoke(Unit)
