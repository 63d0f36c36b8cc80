/*
 * This is the domain contract for the version check. Callers depend on it, and the data layer
 * supplies the implementation.
 */
package com.dalvirex.mybodytransform.splashscreen.domain.repository

import com.dalvirex.mybodytransform.splashscreen.data.model.ReqAppVersionRequest
import com.dalvirex.mybodytransform.splashscreen.domain.model.ReqAppVersionDomainModel

interface ReqAppVersionRepository {
    suspend fun reqAppVersion(request: ReqAppVersionRequest): ReqAppVersionDomainModel
}
