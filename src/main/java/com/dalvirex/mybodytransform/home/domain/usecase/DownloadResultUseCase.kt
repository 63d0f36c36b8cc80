/*
 * Gets a download result in two repository steps: it reads the current download count, then sends
 * that count in a DownloadResultRequest and takes the reply out with getData.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.DownloadResultRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.DownloadResultDomainModel

class DownloadResultUseCase(
    errorMapper: BaseErrorMapper,
    private val userInfoRepository: UserInfoRepository,
) : BaseUseCase<Unit, DownloadResultDomainModel>(errorMapper) {

    override suspend fun execute(params: Unit): DownloadResultDomainModel {
        // The count is read first because the request is built from it; since params is Unit, this
        // count is the only input.
        val downloadCount = userInfoRepository.getDownloadCount()
        return userInfoRepository.downloadResult(DownloadResultRequest(downloadCount)).getData()
    }
}
