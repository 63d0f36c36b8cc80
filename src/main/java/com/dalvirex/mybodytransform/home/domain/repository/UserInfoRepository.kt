package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.DownloadResultRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.RedeemListRequest
import com.dalvirex.mybodytransform.home.data.model.RedeemRequest
import com.dalvirex.mybodytransform.home.domain.model.DownloadResultDomainModel
import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel

interface UserInfoRepository {
    /** Keeps the phase the member picked on this device. */
    fun saveSeasonPhase(seasonPhaseId: Int)

    /** The phase saved by saveSeasonPhase, 0 (the current phase) before any. */
    fun getSeasonPhase(): Int

    // Content side: result download and redeem
    /** How many times this device has downloaded the result, as the server last counted. */
    fun getDownloadCount(): Int

    suspend fun downloadResult(request: DownloadResultRequest): ResultWrapper<DownloadResultDomainModel>

    suspend fun getRedeemList(request: RedeemRequest): ResultWrapper<RedeemDomainModel>

    suspend fun checkRedeem(request: CheckRedeemRequest): ResultWrapper<GetCartRedeemDomainModel>

    suspend fun getCartRedeem(request: GetCartRedeemRequest): ResultWrapper<GetCartRedeemDomainModel>

    suspend fun getRedeemHistory(request: RedeemListRequest): ResultWrapper<GetRedeemHistoryDomainModel>
}
