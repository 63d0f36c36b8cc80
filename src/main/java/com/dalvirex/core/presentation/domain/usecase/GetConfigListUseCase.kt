/*
 * Fetches a config list through the repository. Callers run it through BaseUseCase.invoke and get
 * a Result back, not the bare ConfigDomainModel.
 */
package com.dalvirex.core.presentation.domain.usecase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.model.ConfigDomainModel
import com.dalvirex.core.presentation.domain.repository.GetConfigListRepository

class GetConfigListUseCase(
    errorMapper: ErrorMapper,
    private val repository: GetConfigListRepository
) : BaseUseCase<String, ConfigDomainModel>(errorMapper) {
    override suspend fun execute(params: String): ConfigDomainModel = repository.getConfigList(params)
}
