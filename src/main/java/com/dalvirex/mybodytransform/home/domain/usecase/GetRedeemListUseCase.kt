/*
 * Fetches the redeem list for a caller-supplied request through the user-info repository and
 * returns it as a RedeemDomainModel.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.RedeemRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel

class GetRedeemListUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository
) : BaseUseCase<GetRedeemListUseCase.Params, RedeemDomainModel>(errorMapper) {
    override suspend fun execute(params: Params): RedeemDomainModel {
        // The repository's result is unwrapped with getData(), and the errorMapper is only passed
        // up to BaseUseCase.
        return userInfoRepository.getRedeemList(params.request).getData()
    }

    /**
     * Params wraps the RedeemRequest so the call fits BaseUseCase's single-parameter shape.
     */
    data class Params(val request: RedeemRequest)
}
