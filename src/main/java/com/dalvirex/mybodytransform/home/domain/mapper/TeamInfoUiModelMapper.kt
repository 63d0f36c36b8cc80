/*
 * Splits one team domain model into several section UI models: score, member information, and the
 * activity, event and product lists. Each section is built by its own method from the same input.
 */
package com.dalvirex.mybodytransform.home.domain.mapper

import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel

class TeamInfoUiModelMapper {

    /**
     * The score is turned into a string; category, percent and rank are copied as they are.
     */
    fun transformScore(domainModel: TeamInfoDomainModel) = TeamInfoUiModel.TeamScoreUiModel(
        category = domainModel.category,
        percent = domainModel.percent,
        rank = domainModel.rank,
        score = domainModel.score.toString()
    )

    fun transformInformation(domainModel: TeamInfoDomainModel) = TeamInfoUiModel.TeamInfoUiModel(
        firstName = domainModel.firstName,
        lastName = domainModel.lastName,
        gender = domainModel.gender,
        mobileNo = domainModel.mobileNo,
        paymentStatus = domainModel.paymentStatus,
        type = domainModel.type
    )

    fun transformTeamActivityList(domainModel: TeamInfoDomainModel) =
        TeamInfoUiModel.TeamActivityList(
            teamActivityList = domainModel.activities
        )

    /**
     * Events are passed through as a whole list, without mapping each item.
     */
    fun transformTeamEventList(domainModel: TeamInfoDomainModel) =
        TeamInfoUiModel.TeamEventList(
            teamEventList = domainModel.events,
        )

    /**
     * The domain products list is passed on under the successfulTransferMembers field.
     */
    fun transformTeamProductList(domainModel: TeamInfoDomainModel) =
        TeamInfoUiModel.TeamProductList(
            successfulTransferMembers = domainModel.products
        )
}
