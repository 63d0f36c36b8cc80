package com.dalvirex.mybodytransform.home.domain.mapper

import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel

class TeamInfoUiModelMapper {

    /**
     * The score is turned into text here, so the UI model holds it only as a string.
     */
    fun transformScore(domainModel: TeamInfoDomainModel) = TeamInfoUiModel.Score(
        teamName = domainModel.name,
        teamImageUrl = domainModel.logoUrl,
        ticket = domainModel.ticket,
        memberCount = domainModel.memberCount,
        score = domainModel.score.toString()
    )

    fun transformInformation(domainModel: TeamInfoDomainModel) = TeamInfoUiModel.Information(
        teamId = domainModel.teamId,
        teamName = domainModel.teamName,
        memberCount = domainModel.memberTotal,
        leaderName = domainModel.leaderName,
        leaderImageUrl = domainModel.leaderImage,
        description = domainModel.description,
        eventImageUrl = domainModel.name,
        ticket = domainModel.teamTicket
    )

    /**
     * The activity, event and product lists are passed through without filtering or reordering.
     */
    fun transformTeamActivityList(domainModel: TeamInfoDomainModel) =
        TeamInfoUiModel.TeamActivityList(
            teamActivityList = domainModel.activities
        )

    fun transformTeamEventList(domainModel: TeamInfoDomainModel) =
        TeamInfoUiModel.TeamEventList(
            teamEventList = domainModel.events,
        )

    fun transformTeamProductList(domainModel: TeamInfoDomainModel) =
        TeamInfoUiModel.TeamProductList(
            successfulTransferMembers = domainModel.products
        )
}
