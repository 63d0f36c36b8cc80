package com.dalvirex.mybodytransform.userdetail.domain.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.userdetail.data.model.CheckCoachIdRequest
import com.dalvirex.mybodytransform.userdetail.data.model.CheckHerbalifeIdRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckCoachIdDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckHerbalifeIdDomainModel

/**
 * Both lookups suspend and report their outcome through ResultWrapper. Coach and Herbalife checks
 * take separate request types and return separate domain models.
 */
interface CheckHerbalifeIdRepository {
    suspend fun getCoachIdDetail(request: CheckCoachIdRequest): ResultWrapper<CheckCoachIdDomainModel>
    suspend fun getHerbalifeIdDetail(request: CheckHerbalifeIdRequest): ResultWrapper<CheckHerbalifeIdDomainModel>
}
