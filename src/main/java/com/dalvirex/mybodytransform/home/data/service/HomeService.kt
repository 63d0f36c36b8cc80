package com.dalvirex.mybodytransform.home.data.service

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

interface HomeService {
    // Content: events, activities, news, workouts, redeem
    @POST("API/BTC/GetEventList")
    suspend fun reqEventList(@Body request: EventListRequest): EventListDataModel

    @POST("API/BTC/GetEventDetail")
    suspend fun reqEventDetail(@Body request: EventDetailRequest): EventDetailDataModel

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

    @POST("API/BTC/GetNewsDetail")
    suspend fun reqNewsDetail(@Body request: NewsDetailRequest): NewsDataModel

    @POST("API/BTC/GetNewsUnreadAmount")
    suspend fun reqNewsUnreadAmount(): NewsUnreadAmountDataModel

    @POST("API/BTC/GetWorkoutList")
    suspend fun reqWorkoutList(): WorkoutListDataModel

    @POST("API/BTC/GetWorkoutDetail")
    suspend fun reqWorkoutInfo(@Body request: WorkoutDetailRequest): WorkoutDetailDataModel

    @POST("API/BTC/GetRedeemList")
    suspend fun reqRedeemList(@Body request: RedeemListRequest): RedeemDataModel

    @POST("API/BTC/CheckRedeem")
    suspend fun checkRedeem(@Body request: CheckRedeemRequest): GetCartRedeemDataModel

    @POST("API/BTC/Redeem")
    suspend fun redeem(@Body request: GetCartRedeemRequest): GetCartRedeemDataModel

    @POST("API/BTC/GetRedeemHistory")
    suspend fun reqRedeemHistory(@Body request: RedeemListRequest): GetRedeemHistoryDataModel
}
