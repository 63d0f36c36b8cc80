/*
 * Declares the Retrofit endpoints of the home features. Each method is a suspend POST to a path
 * under API/BTC, relative to the Retrofit base URL. Its argument, where there is one, is
 * serialised as the request body by the configured converter. Member paths answer with a
 * MemberResponse envelope whose data carries the payload. Content paths answer with their own
 * models, which hold status and message beside the payload.
 */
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
import com.dalvirex.mybodytransform.home.data.model.ActivityDetailDataModel
import com.dalvirex.mybodytransform.home.data.model.ActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailDataModel
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddEventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.CalculateEventRequest
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.DownloadResultRequest
import com.dalvirex.mybodytransform.home.data.model.EventDetailDataModel
import com.dalvirex.mybodytransform.home.data.model.EventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.EventListDataModel
import com.dalvirex.mybodytransform.home.data.model.EventListRequest
import com.dalvirex.mybodytransform.home.data.model.EventResultDataModel
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemDataModel
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.GetRedeemHistoryDataModel
import com.dalvirex.mybodytransform.home.data.model.NewsDataModel
import com.dalvirex.mybodytransform.home.data.model.NewsDetailRequest
import com.dalvirex.mybodytransform.home.data.model.NewsListDataModel
import com.dalvirex.mybodytransform.home.data.model.NewsUnreadAmountDataModel
import com.dalvirex.mybodytransform.home.data.model.RedeemDataModel
import com.dalvirex.mybodytransform.home.data.model.RedeemListRequest
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailDataModel
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailRequest
import com.dalvirex.mybodytransform.home.data.model.WorkoutListDataModel
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations. For a suspend method
 * returning the body type, a non-2xx answer throws HttpException; otherwise the method resumes
 * with the parsed body.
 */
interface HomeService {
    // Member: user info, phases and tickets, team, ranking, profile edits, token and location,
    // parcel tracking.
    @POST("API/BTC/GetUserInfo")
    suspend fun getUserInfo(@Body request: UserInfoRequest): MemberResponse<UserInfoDataModel>

    /**
     * Posted without a body, like reqNewsList, reqNewsUnreadAmount and reqWorkoutList.
     */
    @POST("API/BTC/GetUserCurrentPhase")
    suspend fun getCurrentPhase(): MemberResponse<CurrentPhaseDataModel>

    @POST("API/BTC/SelectTicketPhase")
    suspend fun selectTicketPhase(@Body request: TicketPhaseRequest): MemberResponse<SelectUserTicketDataModel>

    @POST("API/BTC/GetTeamInfo")
    suspend fun getTeamInfo(@Body request: TeamInfoRequest): MemberResponse<TeamInfoDataModel>

    @POST("API/BTC/GetRanking")
    suspend fun reqRanking(@Body request: RankingRequest): MemberResponse<RankingDataModel>

    /**
     * For the update methods, UserInfoRepositoryImpl reads only status and message from the
     * MemberResponse<Any>, never data.
     */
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

    /**
     * One request carries a list of barcodes. data holds a list of TrackThaiPostDataModel, each
     * with a barcode and its states.
     */
    @POST("API/BTC/TrackThaiPost")
    suspend fun trackThaiPost(@Body request: TrackThaiPostRequest): MemberResponse<List<TrackThaiPostDataModel>>
    // Content: events, activities, news, workouts, redeem
    @POST("API/BTC/GetEventList")
    suspend fun reqEventList(@Body request: EventListRequest): EventListDataModel

    /**
     * Content answers are not wrapped in MemberResponse. Status and message sit in the same body
     * as the payload fields, which EventRepositoryImpl reads directly.
     */
    @POST("API/BTC/GetEventDetail")
    suspend fun reqEventDetail(@Body request: EventDetailRequest): EventDetailDataModel

    /**
     * addEventDetail, calculateEvent and downloadResult share EventResultDataModel, and each
     * repository method reads its own subset of it: eventId, or score and level, or url and
     * downloadCount.
     */
    @POST("API/BTC/AddEventDetail")
    suspend fun addEventDetail(@Body request: AddEventDetailRequest): EventResultDataModel

    @POST("API/BTC/CalculateEvent")
    suspend fun calculateEvent(@Body request: CalculateEventRequest): EventResultDataModel

    @POST("API/BTC/DownloadResult")
    suspend fun downloadResult(@Body request: DownloadResultRequest): EventResultDataModel

    @POST("API/BTC/GetActivityDetail")
    suspend fun reqActivityDetail(@Body request: ActivityDetailRequest): ActivityDetailDataModel

    @POST("API/BTC/AddActivityDetail")
    suspend fun addActivityDetail(@Body request: AddActivityDetailRequest): AddActivityDetailDataModel

    @POST("API/BTC/GetNewsList")
    suspend fun reqNewsList(): NewsListDataModel

    /**
     * The detail answer reuses NewsDataModel, the same type as a list entry, so it also carries
     * status and message.
     */
    @POST("API/BTC/GetNewsDetail")
    suspend fun reqNewsDetail(@Body request: NewsDetailRequest): NewsDataModel

    @POST("API/BTC/GetNewsUnreadAmount")
    suspend fun reqNewsUnreadAmount(): NewsUnreadAmountDataModel

    @POST("API/BTC/GetWorkoutList")
    suspend fun reqWorkoutList(): WorkoutListDataModel

    @POST("API/BTC/GetWorkoutDetail")
    suspend fun reqWorkoutInfo(@Body request: WorkoutDetailRequest): WorkoutDetailDataModel

    /**
     * reqRedeemList and reqRedeemHistory take the same RedeemListRequest type, which RedeemRequest
     * aliases.
     */
    @POST("API/BTC/GetRedeemList")
    suspend fun reqRedeemList(@Body request: RedeemListRequest): RedeemDataModel

    /**
     * checkRedeem sends only the cart lines, while redeem sends the cart with a delivery address.
     * Both answer with GetCartRedeemDataModel, whose status field reads the body's redeemable
     * flag.
     */
    @POST("API/BTC/CheckRedeem")
    suspend fun checkRedeem(@Body request: CheckRedeemRequest): GetCartRedeemDataModel

    @POST("API/BTC/Redeem")
    suspend fun redeem(@Body request: GetCartRedeemRequest): GetCartRedeemDataModel

    @POST("API/BTC/GetRedeemHistory")
    suspend fun reqRedeemHistory(@Body request: RedeemListRequest): GetRedeemHistoryDataModel
}
