package com.dalvirex.mybodytransform.userdetail.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.userdetail.data.model.CheckCoachIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckHerbalifeIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckMemberIdRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckCoachIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckHerbalifeIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMemberIdDetailModel

/**
 * The lookups suspend and report their outcome through ResultWrapper. Coach, Herbalife and member
 * checks take separate request types and return separate domain models.
 */
interface CheckHerbalifeIdRepository {
    suspend fun getCoachIdDetail(request: CheckCoachIdRequest): ResultWrapper<CheckCoachIdDomainModel>
    suspend fun getHerbalifeIdDetail(request: CheckHerbalifeIdRequest): ResultWrapper<CheckHerbalifeIdDomainModel>
    suspend fun getMemberIdDetail(request: CheckMemberIdRequest): ResultWrapper<CheckMemberIdDetailModel>
}
