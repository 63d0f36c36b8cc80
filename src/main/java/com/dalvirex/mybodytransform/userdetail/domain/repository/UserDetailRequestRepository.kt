/*
 * Declares the contract for a user registration flow, where non-suspending methods hold a
 * UserDetailRequest and an order number between steps. The suspend methods run checks, lookups,
 * payment and registration, and each reports its outcome through ResultWrapper. UserDetailRequest
 * is both what getUserDetailRequest returns and what registerUser and validateUser take, so a
 * caller can read the held request and pass it straight on.
 */
package com.dalvirex.mybodytransform.userdetail.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMobileNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckTicketNoRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckUpdatePayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CompetitionTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqRoleTypeRequest
import com.dalvirex.mybodytransform.userdetail.data.model.ReqToPayRequest
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.data.model.UserRegisterInfoRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMobileNoDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckQuotaShirtTextDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckTicketNoDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckUpdatePayDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CompetitionTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.ToPayDomainModel

interface UserDetailRequestRepository {

    /**
     * The return type is non-null, so an implementation must supply a value even when nothing has
     * been saved or after deleteUserDetailRequest.
     */
    fun getUserDetailRequest() : UserDetailRequest

    fun saveUserDetailRequest(request : UserDetailRequest)

    fun deleteUserDetailRequest()

    suspend fun checkMobileNo(request: CheckMobileNoRequest): ResultWrapper<CheckMobileNoDomainModel>

    suspend fun checkTicketNoList(request: CheckTicketNoRequest): ResultWrapper<CheckTicketNoDomainModel>

    suspend fun registerUser(request: UserDetailRequest): ResultWrapper<RegisterUserDomainModel>

    suspend fun getCompetitionType(request: CompetitionTypeRequest): ResultWrapper<CompetitionTypeDomainModel>

    /**
     * Unlike the other suspend calls, this one takes no request argument.
     */
    suspend fun checkQuotaShirtText(): ResultWrapper<CheckQuotaShirtTextDomainModel>

    suspend fun reqRoleType(request: ReqRoleTypeRequest): ResultWrapper<RoleTypeDomainModel>

    suspend fun reqToPay(request: ReqToPayRequest): ResultWrapper<ToPayDomainModel>

    fun saveOmiseOrderNo(orderNo : String)

    /**
     * This returns a non-null String, so it must return something even before saveOmiseOrderNo has
     * been called.
     */
    fun getOmiseOrderNo() : String

    suspend fun checkUpdatePay(request: CheckUpdatePayRequest) : ResultWrapper<CheckUpdatePayDomainModel>

    /**
     * The result type is UserDetailRequest, the same type that saveUserDetailRequest accepts.
     */
    suspend fun reqUserRegisterInfo(request: UserRegisterInfoRequest): ResultWrapper<UserDetailRequest>

    /**
     * This has the same parameter and result types as registerUser.
     */
    suspend fun validateUser(request: UserDetailRequest): ResultWrapper<RegisterUserDomainModel>

}
