/*
 * Hands the given token to TokenRepository.saveToken; GetTokenUseCase reads through the same
 * repository type.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.repository.TokenRepository

class SaveTokenUseCase(
    errorMapper: ErrorMapper,
    private val tokenRepository: TokenRepository
) : BaseUseCase<String, Unit>(errorMapper) {
    override suspend fun execute(params: String) = tokenRepository.saveToken(params)
}
