/*
 * Each subclass is one row kind of the profile list, built from UserInfoDomainModel values. Being
 * sealed, every row kind lives in this file, so a when over UserInfoUiModel can be exhaustive.
 */
package com.dalvirex.mybodytransform.home.domain.model

/**
 * The rows of the profile list. Where the mapper and the view holders name one row differently,
 * the mapper's class is the view holders' class.
 */
sealed class UserInfoUiModel {
    /**
     * canDownload is the only nullable field, so this row can leave download ability unknown while
     * downloadStatus and canEdit always hold a value.
     */
    data class UserInfo(
        val firstName: String,
        val lastName: String,
        val competitionType: Int,
        val competitionLevel: Int,
        val competitionRound: Int,
        val gender: String,
        val mobileNumber: String,
        val hasCoach: Boolean,
        val coachName: String,
        val coachId: String,
        val canDownload: Boolean?,
        val downloadStatus: Int,
        val canEdit: Boolean,
    ) : UserInfoUiModel()

    data class ScoreUiModel(val type: Int, val percent: String, val rank: String, val score: String) : UserInfoUiModel()

    /**
     * The values come as display-ready Strings, gcoins included, and isShowRedeemButton decides
     * whether the redeem button shows.
     */
    data class Score(
        val averageRank: String,
        val averageScore: String,
        val gcoins: String,
        val imageUrl: String,
        val name: String,
        val isShowRedeemButton: Boolean,
    ) : UserInfoUiModel()

    data class PaymentUiModel(val title: String, val status: Int) : UserInfoUiModel()

    data class Status(val avatarUrl: String, val name: String, val status: String) : UserInfoUiModel()

    data class ProportionUiModel(val weight: String, val total: String) : UserInfoUiModel()

    data class ProfessionalProportionUiModel(val weight: String, val total: String, val fat: String) : UserInfoUiModel()

    data class Proportion(val armsPro: String, val thighsPro: String) : UserInfoUiModel()

    data class ProportionPro(
        val bodyPointText: String,
        val armsPro: String,
        val thighsPro: String,
        val armsCircumference: String,
        val hipCircumference: String,
        val waistCircumference: String,
        val thighCircumference: String,
    ) : UserInfoUiModel()

    /**
     * ScoreHistory and TeamList subclass these open rows, so a check for ScoreHistoryUiModel or
     * MembersUiModel also matches them.
     */
    open class ScoreHistoryUiModel(val scores: List<UserInfoDomainModel.ActivityDomainModel>) : UserInfoUiModel()

    /**
     * scoreHistories and the inherited scores hold the same list.
     */
    class ScoreHistory(val scoreHistories: List<UserInfoDomainModel.ActivityDomainModel>) : ScoreHistoryUiModel(scoreHistories)

    open class MembersUiModel(val members: List<UserInfoDomainModel.TeamDomainModel>) : UserInfoUiModel()

    /**
     * teamMembers and the inherited members hold the same list.
     */
    class TeamList(val teamMembers: List<UserInfoDomainModel.TeamDomainModel>) : MembersUiModel(teamMembers)
}
