/*
 * Implements the user-detail repository by pairing a local draft store with remote calls. A
 * registration draft is turned into JSON with Gson and kept in shared preferences under one key.
 * It is read back as a default UserDetailRequest when nothing is stored, and deleted on request.
 * An order number is kept under a second key. Each suspend method runs one UserDetailService call
 * through safeApiCall on the IO dispatcher with the error mapper, then converts the response into
 * a domain model, often replacing missing optional fields with empty strings, zero or false.
 */
package com.dalvirex.mybodytransform.userdetail.data.repository

import androidx.core.content.edit
import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMobileNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckTicketNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckUpdatePayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CompetitionTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqRoleTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqToPayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.data.model.UserRegisterInfoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.toDomainModel
import com.dalvirex.mybodytransform.userdetail.data.service.UserDetailService
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMobileNoDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckQuotaShirtTextDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckTicketNoDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckUpdatePayDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CompetitionTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.ToPayDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.google.gson.Gson

/**
 * prefs backs the draft and order-number storage, while service, dispatcherProvider and
 * errorMapper are used together by every suspend method below.
 */
class UserDetailRequestRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: UserDetailService,
    private val prefs: SharePrefs,
) : UserDetailRequestRepository {

    /**
     * A new Gson instance serializes the whole request, and the result overwrites any earlier
     * draft under the same key. The core-ktx edit block applies the change without committing
     * synchronously.
     */
    override fun saveUserDetailRequest(request: UserDetailRequest) {
        val gson = Gson()
        val json = gson.toJson(request)
        prefs.sharedPreferences.edit {
            putString("USER_DETAIL_REQUEST_KEYS", json)
        }
    }

    override fun getUserDetailRequest(): UserDetailRequest {
        val gson = Gson()
        // A missing key and a null return both collapse to an empty string, so the check below has
        // a single case to test.
        val json = prefs.sharedPreferences.getString("USER_DETAIL_REQUEST_KEYS", "") ?: ""
        // Empty text yields a freshly constructed UserDetailRequest instead of handing an empty
        // string to Gson. This means callers always get a non-null object, even before any save.
        return if (json.isEmpty()) UserDetailRequest()
        else gson.fromJson(json, UserDetailRequest::class.java)
    }

    /**
     * After removal, the next getUserDetailRequest call falls back to the default
     * UserDetailRequest.
     */
    override fun deleteUserDetailRequest() {
        prefs.sharedPreferences.edit {
            remove("USER_DETAIL_REQUEST_KEYS")
        }
    }

    /**
     * A null items list becomes an empty list, and each null ticket field gets a default. For
     * example, an item with ticketNo "A1" and a null quantity maps to TicketsInfo("A1", 0, "", "",
     * false, false).
     */
    override suspend fun checkTicketNoList(request: CheckTicketNoRequest): ResultWrapper<CheckTicketNoDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            val response = service.checkTicketNoList(request)
            CheckTicketNoDomainModel(
                response.status,
                response.message,
                response.items?.map {
                    CheckTicketNoDomainModel.TicketsInfo(
                        it.ticketNo ?: "",
                        it.quantity ?: 0,
                        it.name ?: "",
                        it.type ?: "",
                        it.isUsed ?: false,
                        it.isActive ?: false,
                    )
                } ?: emptyList<CheckTicketNoDomainModel.TicketsInfo>()
            )
        }
    }

    /**
     * status, message, data and detail are copied into the domain model as received, with no
     * defaults applied.
     */
    override suspend fun getCompetitionType(request: CompetitionTypeRequest): ResultWrapper<CompetitionTypeDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            val response = service.reqCompetitionType(request)
            CompetitionTypeDomainModel(
                response.status,
                response.message,
                response.data,
                response.detail,
            )
        }
    }

    override suspend fun registerUser(request: UserDetailRequest): ResultWrapper<RegisterUserDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            val response = service.registerUser(request)
            response.toDomainModel()
        }
    }

    /**
     * The service result is returned without any mapping. Because it is a UserDetailRequest, the
     * same type as the stored draft, it can be passed straight to saveUserDetailRequest.
     */
    override suspend fun reqUserRegisterInfo(request: UserRegisterInfoRequest): ResultWrapper<UserDetailRequest> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ){
            service.reqUserRegisterInfo(request)
        }
    }

    override suspend fun checkMobileNo(request: CheckMobileNoRequest): ResultWrapper<CheckMobileNoDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            // status, message and data pass through unchanged into CheckMobileNoDomainModel.
            val response = service.checkMobileNo(request)
            CheckMobileNoDomainModel(
                response.status,
                response.message,
                response.data,
            )
        }
    }

    override suspend fun reqRoleType(request: ReqRoleTypeRequest): ResultWrapper<RoleTypeDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ){
            // Each role item is reduced to its id and name when building the list of RoleTypeInfo.
            val response = service.reqRoleType(request)
            RoleTypeDomainModel(
                response.status,
                response.message,
                response.items.map {
                    RoleTypeDomainModel.RoleTypeInfo(
                        it.id,
                        it.name
                    )
                }
            )
        }
    }

    /**
     * This call sends no request body; its status, message and data are copied unchanged.
     */
    override suspend fun checkQuotaShirtText(): ResultWrapper<CheckQuotaShirtTextDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            val response = service.checkQuotaShirtText()
            CheckQuotaShirtTextDomainModel(
                response.status,
                response.message,
                response.data,
            )
        }
    }

    /**
     * Follows the same mapping as registerUser but calls the service's validateUser endpoint with
     * the same request type.
     */
    override suspend fun validateUser(request: UserDetailRequest): ResultWrapper<RegisterUserDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            val response = service.validateUser(request)
            response.toDomainModel()
        }
    }

    override suspend fun reqToPay(request: ReqToPayRequest): ResultWrapper<ToPayDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            // A null orderNo becomes an empty string, and null isPaid or isUpdated flags become
            // false. A response carrying only status and message therefore maps to an unpaid,
            // un-updated result with orderNo "".
            val response = service.reqToPay(request)
            ToPayDomainModel(
                response.status,
                response.message,
                response.orderNo ?: "",
                response.isPaid ?: false,
                response.isUpdated ?: false,
            )
        }

    }

    override suspend fun checkUpdatePay(request: CheckUpdatePayRequest): ResultWrapper<CheckUpdatePayDomainModel> {
        return safeApiCall(
            dispatcherProvider.io(),
            errorMapper
        ) {
            // Uses the same null defaults as reqToPay, but builds a CheckUpdatePayDomainModel from
            // the check endpoint's response.
            val response = service.checkUpdatePay(request)
            CheckUpdatePayDomainModel(
                response.status,
                response.message,
                response.orderNo ?: "",
                response.isPaid ?: false,
                response.isUpdated ?: false,
            )
        }
    }

    /**
     * Overwrites any previously stored order number under its own key, separate from the draft
     * key.
     */
    override fun saveOmiseOrderNo(orderNo: String) {
        prefs.sharedPreferences.edit {
            putString("OMISE_ORDER_NO", orderNo)
        }
    }

    /**
     * Returns an empty string when no order number has been saved or the stored value reads back
     * as null.
     */
    override fun getOmiseOrderNo(): String =
        prefs.sharedPreferences.getString("OMISE_ORDER_NO", "") ?: ""

}
