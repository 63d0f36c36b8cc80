/*
 * Loads the province list from the address repository and unwraps it with getData into a domain
 * model. The execute override only delegates to fetchProvinces.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.model.ProvinceListDomainModel
import com.dalvirex.mybodytransform.userdetail.repository.AddressRepository

class GetProvinceUseCase(
    errorMapper: BaseErrorMapper,
    private val addressRepository: AddressRepository,
) : BaseUseCase<Unit, ProvinceListDomainModel>(errorMapper) {

    override suspend fun execute(params: Unit): ProvinceListDomainModel = fetchProvinces()

    /**
     * This method is public and suspends, so callers can get provinces without going through
     * execute. Any outcome of an unsuccessful reply comes from getData.
     */
    suspend fun fetchProvinces(): ProvinceListDomainModel = addressRepository.getProvince().getData()
}
