package com.dalvirex.mybodytransform.home.data.service

import com.dalvirex.core.presentation.data.model.CurrentPhaseDataModel
import com.dalvirex.mybodytransform.home.data.model.MemberResponse
import com.dalvirex.mybodytransform.home.data.model.RankingDataModel
import com.dalvirex.mybodytransform.home.data.model.RankingRequest
import com.dalvirex.mybodytransform.home.data.model.SelectUserTicketDataModel
import com.dalvirex.mybodytransform.home.data.model.TeamInfoDataModel
import com.dalvirex.mybodytransform.home.data.model.TeamInfoRequest
import com.dalvirex.mybodytransform.home.data.model.TicketPhaseRequest
import com.dalvirex.mybodytransform.home.data.model.TrackThaiPostDataModel
import com.dalvirex.mybodytransform.home.data.model.TrackThaiPostRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateAgeRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateLocationRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateSocialRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.data.model.UserInfoDataModel
import com.dalvirex.mybodytransform.home.data.model.UserInfoRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface HomeService {
    // Member: user info, phases and tickets, team, ranking, profile edits, token and location,
    // parcel tracking.
    @POST("API/BTC/GetUserInfo")
    suspend fun getUserInfo(@Body request: UserInfoRequest): MemberResponse<UserInfoDataModel>

    @POST("API/BTC/GetUserCurrentPhase")
    suspend fun getCurrentPhase(): MemberResponse<CurrentPhaseDataModel>

    @POST("API/BTC/SelectTicketPhase")
    suspend fun selectTicketPhase(@Body request: TicketPhaseRequest): MemberResponse<SelectUserTicketDataModel>

    @POST("API/BTC/GetTeamInfo")
    suspend fun getTeamInfo(@Body request: TeamInfoRequest): MemberResponse<TeamInfoDataModel>

    @POST("API/BTC/GetRanking")
    suspend fun reqRanking(@Body request: RankingRequest): MemberResponse<RankingDataModel>

    @POST("API/BTC/UpdateAge")
    suspend fun updateAge(@Body request: UpdateAgeRequest): MemberResponse<Any>

    @POST("API/BTC/UpdateSocial")
    suspend fun updateSocial(@Body request: UpdateSocialRequest): MemberResponse<Any>

    @POST("API/BTC/UpdateUserInfo")
    suspend fun updateUserInfo(@Body request: UpdateUserInfoRequest): MemberResponse<Any>

    @POST("API/BTC/UpdateNotifyToken")
    suspend fun updateNotifyToken(@Body request: UpdateNotifyTokenRequest): MemberResponse<Any>

    @POST("API/BTC/UpdateLocation")
    suspend fun updateLocation(@Body request: UpdateLocationRequest): MemberResponse<Any>

    @POST("API/BTC/TrackThaiPost")
    suspend fun trackThaiPost(@Body request: TrackThaiPostRequest): MemberResponse<List<TrackThaiPostDataModel>>
}
