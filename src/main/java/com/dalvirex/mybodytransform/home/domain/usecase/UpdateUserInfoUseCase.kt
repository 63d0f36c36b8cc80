/*
 * Sends an UpdateUserInfoRequest to the same UserInfoRepository type that UpdateSocialUseCase
 * uses, then returns what getData extracts from the repository's response as an
 * UpdateUserInfoDomainModel.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.model.UpdateUserInfoDomainModel

class UpdateUserInfoUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: UserInfoRepository
) : BaseUseCase<UpdateUserInfoUseCase.Params, UpdateUserInfoDomainModel>(errorMapper) {

    data class Params(val request: UpdateUserInfoRequest)

    /**
     * The request in Params reaches updateUserInfo unchanged, with no checks or mapping in this
     * class.
     */
    override suspend fun execute(params: Params): UpdateUserInfoDomainModel =
        repository.updateUserInfo(params.request).getData()
}
