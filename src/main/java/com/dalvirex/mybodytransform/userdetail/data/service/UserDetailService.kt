/*
 * Lists the wizard's POST endpoints under API/BTC as suspend Retrofit calls. Each takes a body
 * from UserDetailDataModels, or the draft itself, and returns the parsed answer. Because they are
 * suspend functions returning the body type, a non-2xx reply reaches the caller as an exception
 * rather than as a value. A 2xx answer can still report a refusal in its status field. Three calls
 * take no body and send an empty POST.
 */
package com.dalvirex.mybodytransform.userdetail.data.service

import com.dalvirex.core.presentation.data.model.CurrentPhaseDataModel
import com.dalvirex.mybodytransform.userdetail.data.model.CheckCoachIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckCoachIdResponse
import com.dalvirex.mybodytransform.userdetail.data.model.CheckHerbalifeIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckHerbalifeIdResponse
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMemberIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMobileNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckTicketNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckTicketNoResponse
import com.dalvirex.mybodytransform.userdetail.data.model.CheckUpdatePayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CompetitionTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CompetitionTypeResponse
import com.dalvirex.mybodytransform.userdetail.data.model.PayResponse
import com.dalvirex.mybodytransform.userdetail.data.model.ProvinceListResponse
import com.dalvirex.mybodytransform.userdetail.data.model.RegisterUserDataModel
import com.dalvirex.mybodytransform.userdetail.data.model.ReqRoleTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqToPayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.RoleTypeResponse
import com.dalvirex.mybodytransform.userdetail.data.model.StatusResponse
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.data.model.UserRegisterInfoRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMemberIdDetailModel
import retrofit2.http.Body
import retrofit2.http.POST

/** The registration wizard's server calls. */
interface UserDetailService {
    @POST("API/BTC/CheckTicketNoList")
    suspend fun checkTicketNoList(@Body request: CheckTicketNoRequest): CheckTicketNoResponse

    @POST("API/BTC/CheckHerbalifeID")
    suspend fun checkHerbalifeID(@Body request: CheckHerbalifeIdRequest): CheckHerbalifeIdResponse

    /**
     * Returns the domain-layer CheckMemberIdDetailModel directly, rather than a data-layer
     * response.
     */
    @POST("API/BTC/CheckMemberID")
    suspend fun checkMemberID(@Body request: CheckMemberIdRequest): CheckMemberIdDetailModel

    @POST("API/BTC/CheckCoachID")
    suspend fun checkCoachID(@Body request: CheckCoachIdRequest): CheckCoachIdResponse

    @POST("API/BTC/CheckMobileNo")
    suspend fun checkMobileNo(@Body request: CheckMobileNoRequest): StatusResponse

    @POST("API/BTC/CheckQuotaShirtText")
    suspend fun checkQuotaShirtText(): StatusResponse

    @POST("API/BTC/GetProvince")
    suspend fun getProvince(): ProvinceListResponse

    @POST("API/BTC/GetCompetitionType")
    suspend fun reqCompetitionType(@Body request: CompetitionTypeRequest): CompetitionTypeResponse

    @POST("API/BTC/GetRoleType")
    suspend fun reqRoleType(@Body request: ReqRoleTypeRequest): RoleTypeResponse

    @POST("API/BTC/GetCurrentPhase")
    suspend fun reqCurrentPhase(): CurrentPhaseDataModel

    @POST("API/BTC/GetUserRegisterInfo")
    suspend fun reqUserRegisterInfo(@Body request: UserRegisterInfoRequest): UserDetailRequest

    /**
     * validateUser and registerUser send the same whole draft and share a response type; only the
     * path differs.
     */
    @POST("API/BTC/ValidateUser")
    suspend fun validateUser(@Body request: UserDetailRequest): RegisterUserDataModel

    @POST("API/BTC/RegisterUser")
    suspend fun registerUser(@Body request: UserDetailRequest): RegisterUserDataModel

    /**
     * checkUpdatePay takes an orderNo, the field that reqToPay's PayResponse carries, and both
     * answer with isPaid and isUpdated in the same PayResponse shape.
     */
    @POST("API/BTC/ReqToPay")
    suspend fun reqToPay(@Body request: ReqToPayRequest): PayResponse

    @POST("API/BTC/CheckUpdatePay")
    suspend fun checkUpdatePay(@Body request: CheckUpdatePayRequest): PayResponse
}
