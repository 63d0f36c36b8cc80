/*
 * Asks the user-detail repository for the shirt-text quota check and unwraps the repository's
 * reply with getData into a CheckQuotaShirtTextDomainModel. It takes no input, so callers pass
 * Unit.
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckQuotaShirtTextDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class CheckQuotaShirtTextUseCase(
    errorMapper: BaseErrorMapper,
    userDetailRequestRepository: UserDetailRequestRepository
) : BaseUseCase<Unit, CheckQuotaShirtTextDomainModel>(errorMapper) {

    private val repository = userDetailRequestRepository

    /**
     * This class catches nothing itself. Each call goes straight to the repository, and
     * errorMapper is only handed up to BaseUseCase.
     */
    override suspend fun execute(params: Unit): CheckQuotaShirtTextDomainModel =
        repository.checkQuotaShirtText().getData()
}
