/*
 * Reads the saved token. Its parameter type is Unit, so callers can run it with no argument
 * through the invoke extension in BaseUseCaseKt.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.repository.TokenRepository

class GetTokenUseCase(
    errorMapper: ErrorMapper,
    private val tokenRepository: TokenRepository
) : BaseUseCase<Unit, String>(errorMapper) {
    override suspend fun execute(params: Unit): String = tokenRepository.getToken()
}
