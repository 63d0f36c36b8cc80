/*
 * Holds one team member's profile along with team details and three history lists.
 * TeamInfoUiModel's TeamActivityList, TeamEventList and TeamProductList rows each wrap one of
 * these lists as it stands.
 */
package com.dalvirex.mybodytransform.home.domain.model

/**
 * A team member's profile as the member screen shows it, with the team it belongs to.
 */
data class TeamInfoDomainModel(
    val id: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val mobileNo: String,
    val paymentStatus: Int,
    val type: String,
    val category: Int,
    val rank: String,
    val percent: String,
    val score: Int,
    val teamId: Int,
    val teamName: String,
    val logoUrl: String,
    val ticket: String,
    val memberTotal: Int,
    val leaderName: String,
    val leaderImage: String,
    val description: String,
    val activities: List<TeamActivityDomainModel>,
    val events: List<TeamEventDomainModel>,
    val products: List<TeamProductDomainModel>,
) {
    /**
     * The three history types have the same title, date and score shape but stay separate types,
     * so one kind of list cannot be passed where another is expected.
     */
    data class TeamActivityDomainModel(val title: String, val date: String, val score: Int)
    data class TeamEventDomainModel(val title: String, val date: String, val score: Int)
    data class TeamProductDomainModel(val title: String, val date: String, val score: Int)
}
