/*
 * Fetches the province list from the user detail service and reshapes it into domain models. The
 * result comes back inside a ResultWrapper.
 */
package com.dalvirex.mybodytransform.userdetail.data.repository

import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ResultWrapper
import com.dalvirex.core.presentation.data.safeApiCall
import com.dalvirex.mybodytransform.userdetail.data.service.UserDetailService
import com.dalvirex.mybodytransform.userdetail.domain.model.ProvinceListDomainModel
import com.dalvirex.mybodytransform.userdetail.repository.AddressRepository

class AddressRepositoryImpl(
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val errorMapper: BaseErrorMapper,
    private val service: UserDetailService
) : AddressRepository {

    /**
     * Each call makes a fresh request, since nothing is kept between calls.
     */
    override suspend fun getProvince(): ResultWrapper<ProvinceListDomainModel> {
        // The request runs inside safeApiCall on the IO dispatcher, with errorMapper passed along.
        // The block's value is what gets wrapped on success.
        return safeApiCall(dispatcherProvider.io(), errorMapper) {
            val response = service.getProvince()
            // Each province item is copied into a ProvinceDomainModel with only its id and name,
            // so an empty list gives an empty provinces list.
            ProvinceListDomainModel(
                id = response.id,
                name = response.name,
                provinces = response.provinces.map { item ->
                    ProvinceListDomainModel.ProvinceDomainModel(
                        id = item.id,
                        name = item.name
                    )
                }
            )
        }
    }
}
