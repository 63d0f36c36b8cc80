/*
 * Sends an UpdateSocialRequest through the user-info repository and returns what getData extracts
 * from its response as an UpdateSocialDomainModel.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateSocialRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.UpdateSocialDomainModel

/**
 * This class does not keep errorMapper; only BaseUseCase receives it.
 */
class UpdateSocialUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: UserInfoRepository
) : BaseUseCase<UpdateSocialUseCase.Params, UpdateSocialDomainModel>(errorMapper) {

    data class Params(val request: UpdateSocialRequest)

    /**
     * The request in Params is passed to updateSocial as it is, with no checks or mapping in this
     * class.
     */
    override suspend fun execute(params: Params): UpdateSocialDomainModel =
        repository.updateSocial(params.request).getData()
}
