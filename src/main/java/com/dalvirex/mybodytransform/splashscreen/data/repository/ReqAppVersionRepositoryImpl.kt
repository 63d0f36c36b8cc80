/*
 * Implements the domain repository by calling the network service once and converting its data
 * model into the domain model. Nothing is cached, retried or caught here, so any failure from the
 * service call reaches the caller.
 */
package com.dalvirex.mybodytransform.splashscreen.data.repository

import com.dalvirex.mybodytransform.splashscreen.data.model.ReqAppVersionRequest
import com.dalvirex.mybodytransform.splashscreen.data.service.SplashScreenService
import com.dalvirex.mybodytransform.splashscreen.domain.model.ReqAppVersionDomainModel
import com.dalvirex.mybodytransform.splashscreen.domain.repository.ReqAppVersionRepository

class ReqAppVersionRepositoryImpl(
    private val service: SplashScreenService
) : ReqAppVersionRepository {

    /**
     * Suspends until the network reply arrives. An HTTP error or I/O error thrown by the service
     * propagates unchanged.
     */
    override suspend fun reqAppVersion(request: ReqAppVersionRequest): ReqAppVersionDomainModel {
        val response = service.reqAppVersion(request)
        // Map the data-layer response onto the domain model, field by field
        return response.run {
            // All seven fields are copied as they are, so a field added to the response must also
            // be added here.
            ReqAppVersionDomainModel(
                code = code,
                message = message,
                appVersion = appVersion,
                minVersion = minVersion,
                forceUpdate = forceUpdate,
                updateUrl = updateUrl,
                platform = platform
            )
        }
    }
}
