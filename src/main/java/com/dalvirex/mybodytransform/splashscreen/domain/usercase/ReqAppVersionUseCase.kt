/*
 * Runs the app-version check as a BaseUseCase built with the shared ErrorMapper;
 * SplashScreenViewModel branches on the Result it returns.
 */
package com.dalvirex.mybodytransform.splashscreen.domain.usercase

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.splashscreen.data.model.ReqAppVersionRequest
import com.dalvirex.mybodytransform.splashscreen.domain.model.ReqAppVersionDomainModel
import com.dalvirex.mybodytransform.splashscreen.domain.repository.ReqAppVersionRepository

class ReqAppVersionUseCase(
    errorMapper: ErrorMapper,
    private val repository: ReqAppVersionRepository
) : BaseUseCase<ReqAppVersionRequest, ReqAppVersionDomainModel>(errorMapper) {
    /**
     * The repository returns the domain model directly, so no getData unwrap is needed, unlike in
     * the login use cases.
     */
    override suspend fun execute(params: ReqAppVersionRequest): ReqAppVersionDomainModel =
        repository.reqAppVersion(params)
}
