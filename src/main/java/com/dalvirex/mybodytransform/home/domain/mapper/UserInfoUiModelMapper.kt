/*
 * Builds the user-profile section UI models from one user domain model: the score header, status,
 * body proportions with or without circumference measurements, score history and team list.
 * Callers supply values the domain model lacks, such as the redeem-button flag and the status
 * title.
 */
package com.dalvirex.mybodytransform.home.domain.mapper

import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel

class UserInfoUiModelMapper {

    /**
     * Points are shown as text in gcoins; rank and score fill the average fields unchanged.
     */
    fun transformScore(
        domainModel: UserInfoDomainModel,
        isShowRedeemButton: Boolean
    ) = UserInfoUiModel.Score(
        averageRank = domainModel.rank,
        averageScore = domainModel.score,
        gcoins = domainModel.points.toString(),
        imageUrl = domainModel.imageUrl,
        name = domainModel.name,
        isShowRedeemButton = isShowRedeemButton
    )

    /**
     * The status text is the caller's title, while the domain title is used only by the pro
     * proportion view.
     */
    fun transformStatus(domainModel: UserInfoDomainModel, title: String) =
        UserInfoUiModel.Status(
            avatarUrl = domainModel.imageUrl,
            name = domainModel.name,
            status = title
        )

    /**
     * Carries just the arm and thigh proportions; the pro variant below adds the circumferences.
     */
    fun transformProportion(domainModel: UserInfoDomainModel) =
        UserInfoUiModel.Proportion(
            armsPro = domainModel.armsProportion,
            thighsPro = domainModel.thighsProportion,
        )

    fun transformProportionPro(domainModel: UserInfoDomainModel) =
        UserInfoUiModel.ProportionPro(
            bodyPointText = domainModel.title,
            armsPro = domainModel.armsProportion,
            thighsPro = domainModel.thighsProportion,
            armsCircumference = domainModel.armsCircumference,
            hipCircumference = domainModel.hip,
            waistCircumference = domainModel.waist,
            thighCircumference = domainModel.thigh,
        )

    fun transformScoreHistory(domainModel: UserInfoDomainModel) = UserInfoUiModel.ScoreHistory(
        scoreHistories = domainModel.activityList
    )

    fun transformTeamList(domainModel: UserInfoDomainModel) = UserInfoUiModel.TeamList(
        teamMembers = domainModel.teamList,
    )

    // 1 when the selected ticket is of type 1, otherwise 2
    private fun getCompetitionTypeId(ticketInfos: List<UserInfoDomainModel.TicketInfoDomainModel>) =
        if (ticketInfos.find { it.isSelected }?.ticketType == 1) 1 else 2
}
