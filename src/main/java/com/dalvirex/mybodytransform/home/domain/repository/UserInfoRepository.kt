/*
 * Declares every member-data operation the home screens use: profile and phase reads, ticket and
 * profile updates, parcel tracking, result download and the redeem flow. Most calls suspend and
 * return a ResultWrapper, while the three plain functions work on values kept on the device.
 * getSeasonPhase feeds UserInfoRequest, as GetIsConnectFacebookUserCase shows, so saveSeasonPhase
 * must run before reads meant for a picked phase.
 */
package com.dalvirex.mybodytransform.home.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.DownloadResultRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.RedeemListRequest
import com.dalvirex.mybodytransform.home.data.model.RedeemRequest
import com.dalvirex.mybodytransform.home.data.model.TeamInfoRequest
import com.dalvirex.mybodytransform.home.data.model.TicketPhaseRequest
import com.dalvirex.mybodytransform.home.data.model.TrackThaiPostRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateAgeRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateLocationRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateSocialRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.data.model.UserInfoRequest
import com.dalvirex.mybodytransform.home.domain.model.DownloadResultDomainModel
import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.SelectUserTicketDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TrackThaiPostDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateAgeDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateLocationDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateSocialDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateUserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel

interface UserInfoRepository {
    suspend fun getUserInfo(request: UserInfoRequest): ResultWrapper<UserInfoDomainModel>

    /**
     * The current phase comes from the server, unlike getSeasonPhase, which only reads what this
     * device saved.
     */
    suspend fun getCurrentPhase(): ResultWrapper<CurrentPhaseDomainModel>

    /**
     * The answer carries the ticket type now held for the member.
     */
    suspend fun selectTicketPhase(request: TicketPhaseRequest): ResultWrapper<SelectUserTicketDomainModel>

    /** Keeps the phase the member picked on this device. */
    fun saveSeasonPhase(seasonPhaseId: Int)

    /** The phase saved by saveSeasonPhase, 0 (the current phase) before any. */
    fun getSeasonPhase(): Int

    suspend fun getTeamInfo(request: TeamInfoRequest): ResultWrapper<TeamInfoDomainModel>

    suspend fun updateAge(request: UpdateAgeRequest): ResultWrapper<UpdateAgeDomainModel>

    suspend fun updateSocial(request: UpdateSocialRequest): ResultWrapper<UpdateSocialDomainModel>

    suspend fun updateUserInfo(request: UpdateUserInfoRequest): ResultWrapper<UpdateUserInfoDomainModel>

    suspend fun updateLocation(request: UpdateLocationRequest): ResultWrapper<UpdateLocationDomainModel>

    /**
     * Unlike the other calls, this one wraps a list of tracking results, each with its barcode and
     * its list of states.
     */
    suspend fun trackThaiPost(request: TrackThaiPostRequest): ResultWrapper<List<TrackThaiPostDomainModel>>

    // Content side: result download and redeem
    /** How many times this device has downloaded the result, as the server last counted. */
    fun getDownloadCount(): Int

    /**
     * The answer carries the file url and the server's download count.
     */
    suspend fun downloadResult(request: DownloadResultRequest): ResultWrapper<DownloadResultDomainModel>

    /**
     * RedeemDomainModel brings the member's remaining points together with the items on offer.
     */
    suspend fun getRedeemList(request: RedeemRequest): ResultWrapper<RedeemDomainModel>

    /**
     * checkRedeem and getCartRedeem both answer with GetCartRedeemDomainModel, so a cart check and
     * a cart read share the status flag and the per-item CheckRedeem outcomes.
     */
    suspend fun checkRedeem(request: CheckRedeemRequest): ResultWrapper<GetCartRedeemDomainModel>

    suspend fun getCartRedeem(request: GetCartRedeemRequest): ResultWrapper<GetCartRedeemDomainModel>

    /**
     * The history comes as a code plus the redeemed items, with the points spent and the date of
     * each.
     */
    suspend fun getRedeemHistory(request: RedeemListRequest): ResultWrapper<GetRedeemHistoryDomainModel>
}
