/*
 * Asks the user-detail repository to delete its stored user-detail request, taking and returning
 * Unit.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class DeleteUserDetailRequestUseCase(
    errorMapper: BaseErrorMapper,
    userDetailRequestRepository: UserDetailRequestRepository
) : BaseUseCase<Unit, Unit>(errorMapper) {

    private val repository = userDetailRequestRepository

    /**
     * Whatever the repository call returns is discarded, with no getData unwrap, unlike the other
     * use cases here.
     */
    override suspend fun execute(params: Unit) {
        repository.deleteUserDetailRequest()
    }
}
