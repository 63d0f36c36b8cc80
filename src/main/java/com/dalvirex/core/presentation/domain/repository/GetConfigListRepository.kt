/*
 * Fetches a config list for the given string; GetConfigListUseCase passes its parameter straight
 * through.
 */
package com.dalvirex.core.presentation.domain.repository

import com.dalvirex.core.presentation.domain.model.ConfigDomainModel

interface GetConfigListRepository {
    suspend fun getConfigList(request: String): ConfigDomainModel
}
