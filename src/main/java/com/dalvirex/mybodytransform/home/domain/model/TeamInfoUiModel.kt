package com.dalvirex.mybodytransform.home.domain.model

// The sealed class itself, since inside it the name TeamInfoUiModel is the member-profile row.
private typealias TeamRow = TeamInfoUiModel

/**
 * The rows of the member screen. Where the mapper and the view holders name a history row
 * differently, the mapper's class is the view holders' class.
 */
sealed class TeamInfoUiModel {
    data class TeamScoreUiModel(val category: Int, val percent: String, val rank: String, val score: String) : TeamRow()

    data class TeamInfoUiModel(
        val firstName: String,
        val lastName: String,
        val gender: String,
        val mobileNo: String,
        val paymentStatus: Int,
        val type: String,
    ) : TeamRow()

    open class Activities(val activities: List<TeamInfoDomainModel.TeamActivityDomainModel>) : TeamRow()

    class TeamActivityList(val teamActivityList: List<TeamInfoDomainModel.TeamActivityDomainModel>) : Activities(teamActivityList)

    open class TeamEventHistoryUiModel(val events: List<TeamInfoDomainModel.TeamEventDomainModel>) : TeamRow()

    class TeamEventList(val teamEventList: List<TeamInfoDomainModel.TeamEventDomainModel>) : TeamEventHistoryUiModel(teamEventList)

    open class TeamProductHistoryUiModel(val products: List<TeamInfoDomainModel.TeamProductDomainModel>) : TeamRow()

    class TeamProductList(val successfulTransferMembers: List<TeamInfoDomainModel.TeamProductDomainModel>) : TeamProductHistoryUiModel(successfulTransferMembers)
}
