/*
 * Checks a redeem request through UserInfoRepository.checkRedeem and returns the
 * GetCartRedeemDomainModel that getData takes from the reply. Beyond that, the use case only
 * passes errorMapper on to BaseUseCase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel

class CheckRedeemUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository,
) : BaseUseCase<CheckRedeemUseCase.Params, GetCartRedeemDomainModel>(errorMapper) {

    data class Params(
        val request: CheckRedeemRequest
    )

    /**
     * The request is passed on unchanged, and execute makes no checks before the repository call.
     */
    override suspend fun execute(params: Params): GetCartRedeemDomainModel =
        userInfoRepository.checkRedeem(params.request).getData()
}
