/*
 * Fetches a named configuration from the service and converts the response into a
 * ConfigDomainModel. The plain name string is wrapped in a GetConfigListRequest before the call.
 */
package com.dalvirex.core.presentation.data.repository

import com.dalvirex.core.presentation.data.mapper.toDomainModel
import com.dalvirex.core.presentation.data.model.GetConfigListRequest
import com.dalvirex.core.presentation.data.service.GetConfigListService
import com.dalvirex.core.presentation.domain.model.ConfigDomainModel
import com.dalvirex.core.presentation.domain.repository.GetConfigListRepository

class GetConfigListRepositoryImpl(
    private val service: GetConfigListService
) : GetConfigListRepository {

    override suspend fun getConfigList(request: String): ConfigDomainModel {
        val response = service.getConfigList(GetConfigListRequest(name = request))

        // Null name, description or items in the response become empty values, so callers never
        // receive nulls in the returned domain model.
        return ConfigDomainModel(
            name = response.name.orEmpty(),
            description = response.description.orEmpty(),
            items = response.items?.toDomainModel().orEmpty()
        )
    }
}
