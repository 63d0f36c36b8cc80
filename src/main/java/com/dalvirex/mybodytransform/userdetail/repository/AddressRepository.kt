/*
 * Suspending source of the province list, returned inside a ResultWrapper rather than bare.
 */
package com.dalvirex.mybodytransform.userdetail.repository

import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.mybodytransform.userdetail.domain.model.ProvinceListDomainModel

interface AddressRepository {
    suspend fun getProvince(): ResultWrapper<ProvinceListDomainModel>
}
