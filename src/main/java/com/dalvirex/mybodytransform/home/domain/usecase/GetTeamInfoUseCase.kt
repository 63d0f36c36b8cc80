/*
 * Fetches the team information of a given user: the user id from Params goes into a
 * TeamInfoRequest for UserInfoRepository, and getData() unwraps the response.
 */
package com.dalvirex.mybodytransform.home.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.home.data.model.TeamInfoRequest
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository

class GetTeamInfoUseCase(
    errorMapper: BaseErrorMapper,
    private val repository: UserInfoRepository
) : BaseUseCase<GetTeamInfoUseCase.Params, TeamInfoDomainModel>(errorMapper) {

    /**
     * The user whose team is asked for; the id is sent exactly as given.
     */
    data class Params(val userId: String)

    override suspend fun execute(params: Params): TeamInfoDomainModel =
        repository.getTeamInfo(TeamInfoRequest(params.userId)).getData()
}
