/*
 * Fetches cart redeem data by passing the caller's request straight to
 * UserInfoRepository.getCartRedeem and returning what getData yields from that result; the error
 * mapper is handed only to BaseUseCase.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel

class GetCartRedeemUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository
) : BaseUseCase<GetCartRedeemUseCase.Params, GetCartRedeemDomainModel>(errorMapper) {

    data class Params(
        val request: GetCartRedeemRequest
    )

    /**
     * The request in Params is forwarded unchanged, with no checks or defaults added here.
     */
    override suspend fun execute(params: Params): GetCartRedeemDomainModel {
        return userInfoRepository.getCartRedeem(params.request).getData()
    }

}
