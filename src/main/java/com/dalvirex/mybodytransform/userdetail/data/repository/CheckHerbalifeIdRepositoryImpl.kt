/*
 * Looks up Herbalife, coach and member IDs through the user detail service and returns each answer
 * wrapped in a ResultWrapper. Every method sends its request through safeApiCall on the IO
 * dispatcher with the shared error mapper. Herbalife and coach responses are copied field by field
 * into domain models, with defaults where values are missing. The member check returns the service
 * result unchanged. The methods share no state and can be called in any order.
 */
package com.dalvirex.mybodytransform.userdetail.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.userdetail.data.model.CheckCoachIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckHerbalifeIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMemberIdRequest
import com.dalvirex.mybodytransform.userdetail.data.service.UserDetailService
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckCoachIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckHerbalifeIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMemberIdDetailModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.CheckHerbalifeIdRepository

class CheckHerbalifeIdRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: UserDetailService
) : CheckHerbalifeIdRepository {

    override suspend fun getHerbalifeIdDetail(request: CheckHerbalifeIdRequest): ResultWrapper<CheckHerbalifeIdDomainModel> {
        return safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.checkHerbalifeID(request)
            // Nullable fields fall back to an empty string, 0 or false, so they reach the domain
            // model non-null. id, name, isActive and isVerified are copied as they are.
            CheckHerbalifeIdDomainModel(
                id = response.id,
                name = response.name,
                isActive = response.isActive,
                isVerified = response.isVerified,
                email = response.email ?: "",
                mobile = response.mobile ?: "",
                address = response.address ?: "",
                age = response.age ?: 0,
                gender = response.gender ?: "",
                level = response.level ?: 0,
                city = response.city ?: "",
                province = response.province ?: "",
                items = response.items?.map {
                    // A missing items list becomes an empty list, and each item keeps only its id
                    // and name.
                    CheckHerbalifeIdDomainModel.Item(id = it.id, name = it.name)
                } ?: emptyList(),
                hasFlag = response.hasFlag ?: false
            )
        }
    }

    /**
     * coachId and teamId are passed through with no default, unlike the other fields.
     */
    override suspend fun getCoachIdDetail(request: CheckCoachIdRequest): ResultWrapper<CheckCoachIdDomainModel> {
        return safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.checkCoachID(request)
            // This uses the same defaults as the Herbalife mapping: empty string, 0 or false.
            CheckCoachIdDomainModel(
                isFound = response.isFound ?: false,
                coachId = response.coachId,
                teamId = response.teamId,
                coachFullName = response.coachFullName ?: "",
                coachMobileNo = response.coachMobileNo ?: "",
                alreadyRegis = response.alreadyRegis ?: false,
                roleType = response.roleType ?: 0
            )
        }
    }

    override suspend fun getMemberIdDetail(request: CheckMemberIdRequest): ResultWrapper<CheckMemberIdDetailModel> {
        // There is no mapping here: the block returns the service result directly, so the
        // service's return type is the domain model that callers receive.
        return safeApiCall(dispatcherProvider.io(), errorMapper) { service.checkMemberID(request) }
    }
}
