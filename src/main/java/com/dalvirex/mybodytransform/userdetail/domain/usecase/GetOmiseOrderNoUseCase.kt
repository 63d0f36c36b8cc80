/*
 * Reads an order number string straight from the user detail repository. Nothing is unwrapped or
 * sent over a network here.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class GetOmiseOrderNoUseCase(
    errorMapper: BaseErrorMapper,
    private val userDetailRequestRepository: UserDetailRequestRepository,
) : BaseUseCase<Unit, String>(errorMapper) {

    override suspend fun execute(params: Unit): String = fetchOmiseOrderNo()

    /**
     * This method does not suspend, unlike the getData use cases. The repository's value is handed
     * back as it is, and no result wrapper is checked.
     */
    private fun fetchOmiseOrderNo(): String {
        return userDetailRequestRepository.getOmiseOrderNo()
    }
}
