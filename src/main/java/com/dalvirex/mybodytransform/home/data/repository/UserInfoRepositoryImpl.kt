/*
 * Backs the member, profile, tracking, result-download and redeem features. Most methods send one
 * HomeService request through the private call helper and map the body to a domain model. The
 * season phase and the download count live in the shared preferences from SharePrefs.
 * downloadResult is the only method that both calls the network and writes preferences, so
 * getDownloadCount reflects the last download call that returned.
 */
package com.dalvirex.mybodytransform.home.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.mapper.toDomain
import com.dalvirex.core.presentation.data.safeApiCall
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
import com.dalvirex.mybodytransform.home.data.model.toDomainModel
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.model.DownloadResultDomainModel
import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.SelectUserTicketDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateAgeDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateLocationDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateSocialDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UpdateUserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class UserInfoRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: HomeService,
    private val sharePrefs: SharePrefs,
) : UserInfoRepository {

    /**
     * Passes the io dispatcher, the error mapper and the block to safeApiCall. The bound T : Any
     * keeps the block's result non-null.
     */
    private suspend fun <T : Any> call(apiCall: suspend () -> T) = safeApiCall(dispatcherProvider.io(), errorMapper, apiCall)

    /**
     * The !! on data means a body without data throws NullPointerException inside the block that
     * safeApiCall runs. getCurrentPhase and getTeamInfo follow the same rule.
     */
    override suspend fun getUserInfo(request: UserInfoRequest) = call { service.getUserInfo(request).data!!.toDomainModel() }

    override suspend fun getCurrentPhase() = call { service.getCurrentPhase().data!!.toDomain() }

    override suspend fun selectTicketPhase(request: TicketPhaseRequest) =
        call { SelectUserTicketDomainModel(service.selectTicketPhase(request).data?.ticketType ?: request.packageType) }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * getSeasonPhase sees the new id straight away.
     */
    override fun saveSeasonPhase(seasonPhaseId: Int) {
        sharePrefs.sharedPreferences.edit().putInt(SELECT_PHASE_ID_KEY, seasonPhaseId).apply()
    }

    /**
     * Returns 0 when no phase has been saved yet.
     */
    override fun getSeasonPhase() = sharePrefs.sharedPreferences.getInt(SELECT_PHASE_ID_KEY, 0)

    override suspend fun getTeamInfo(request: TeamInfoRequest) = call { service.getTeamInfo(request).data!!.toDomainModel() }

    override suspend fun updateAge(request: UpdateAgeRequest) =
        call { service.updateAge(request).let { UpdateAgeDomainModel(it.status, it.message) } }

    override suspend fun updateSocial(request: UpdateSocialRequest) =
        call { service.updateSocial(request).let { UpdateSocialDomainModel(it.status, it.message) } }

    override suspend fun updateUserInfo(request: UpdateUserInfoRequest) =
        call { service.updateUserInfo(request).let { UpdateUserInfoDomainModel(it.status, it.message) } }

    override suspend fun updateLocation(request: UpdateLocationRequest) =
        call { service.updateLocation(request).let { UpdateLocationDomainModel(it.status, it.message) } }

    /**
     * A null data list gives an empty result, and each entry is mapped with the MemberMapper rule.
     */
    override suspend fun trackThaiPost(request: TrackThaiPostRequest) =
        call { service.trackThaiPost(request).data.orEmpty().map { it.toDomainModel() } }


    // Content side: result download and redeem
    override fun getDownloadCount() = sharePrefs.sharedPreferences.getInt(DOWNLOAD_COUNT_KEY, 0)

    /**
     * The write runs only after the service call returns, so a thrown request leaves the stored
     * count untouched. The stored count prefers the server's downloadCount and falls back to the
     * one sent, but the returned model uses 0 instead. With a null server count and a request
     * count of 3, the preferences hold 3 while the result carries 0.
     */
    override suspend fun downloadResult(request: DownloadResultRequest) = call {
        service.downloadResult(request).let {
            sharePrefs.sharedPreferences.edit().putInt(DOWNLOAD_COUNT_KEY, it.downloadCount ?: request.downloadCount).apply()
            DownloadResultDomainModel(it.status ?: 0, it.message.orEmpty(), it.url.orEmpty(), it.downloadCount ?: 0)
        }
    }

    /**
     * Maps the redeem catalogue with 0 and empty-string defaults; a null items list gives no
     * RedeemInfo entries.
     */
    override suspend fun getRedeemList(request: RedeemRequest) = call {
        service.reqRedeemList(request).let { response ->
            RedeemDomainModel(
                code = response.status ?: 0,
                message = response.message.orEmpty(),
                title = response.title.orEmpty(),
                points = response.points ?: 0,
                description = response.description.orEmpty(),
                redeemInfos = response.items.orEmpty().map {
                    RedeemDomainModel.RedeemInfo(
                        it.id.orEmpty(), it.name.orEmpty(), it.imageUrl.orEmpty(), it.description.orEmpty(), it.point ?: 0, it.stock ?: 0
                    )
                }
            )
        }
    }

    override suspend fun checkRedeem(request: CheckRedeemRequest) = call { service.checkRedeem(request).toDomainModel() }

    override suspend fun getCartRedeem(request: GetCartRedeemRequest) = call { service.redeem(request).toDomainModel() }

    override suspend fun getRedeemHistory(request: RedeemListRequest) = call {
        service.reqRedeemHistory(request).let {
            // Only status and the items are kept: the message is dropped, and a null items list is
            // converted as an empty one.
            GetRedeemHistoryDomainModel(it.status ?: 0, it.items.orEmpty().toDomainModel())
        }
    }

    /**
     * Preference keys. Changing either string makes the values already stored under the old key
     * unreachable.
     */
    companion object {
        const val SELECT_PHASE_ID_KEY = "SELECT_PHASE_ID_KEY"
        const val DOWNLOAD_COUNT_KEY = "DOWNLOAD_COUNT_KEY"
    }
}
