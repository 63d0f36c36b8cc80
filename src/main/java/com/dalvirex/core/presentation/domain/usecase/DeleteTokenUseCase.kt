/*
 * Deletes the stored token through TokenRepository, and invoke wraps success or any thrown
 * Exception in a Result.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.repository.TokenRepository

class DeleteTokenUseCase(
    errorMapper: ErrorMapper, private val tokenRepository: TokenRepository
) : BaseUseCase<Unit, Unit>(errorMapper) {
    override suspend fun execute(params: Unit) {
        clearToken()
    }

    /**
     * Calling this directly bypasses invoke's error mapping, so exceptions reach the caller.
     */
    fun clearToken() {
        tokenRepository.deleteToken()
    }
}
