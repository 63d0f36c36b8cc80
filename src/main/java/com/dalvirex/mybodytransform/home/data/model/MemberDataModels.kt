/*
 * Shapes the JSON bodies of the member paths in HomeService. MemberResponse wraps each answer in a
 * status, a message and a typed data payload, and the other classes fill that payload for user
 * info, ticket choice, team info, ranking and parcel tracking. Every field of the payload classes
 * is nullable, so a missing or null value can be held. For team info, ranking and tracking, the
 * mappers in MemberMapper.kt turn those nulls into empty strings, zeros or empty lists.
 */
package com.dalvirex.mybodytransform.home.data.model

/**
 * The server's answer envelope for the member paths.
 */
data class MemberResponse<T>(val status: Int, val message: String?, val data: T?)

/**
 * Payload of getUserInfo: identity, competition settings, body measurements kept as strings, the
 * delivery address, and nested lists of tickets, teams, activities, graph points, tracking numbers
 * and packages. Each list may be null as well as empty.
 */
data class UserInfoDataModel(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
    val gender: String?,
    val mobileNo: String?,
    val email: String?,
    val age: Int?,
    val competitionType: Int?,
    val competitionLevel: Int?,
    val competitionRound: Int?,
    val coachId: String?,
    val coachName: String?,
    val userTicketType: Int?,
    val downloadStatus: Int?,
    val canEdit: Boolean?,
    val title: String?,
    val rank: String?,
    val score: String?,
    val percent: String?,
    val points: Int?,
    val weight: String?,
    val total: String?,
    val fat: String?,
    val armsProportion: String?,
    val thighsProportion: String?,
    val armsCircumference: String?,
    val hip: String?,
    val waist: String?,
    val thigh: String?,
    val houseNo: String?,
    val road: String?,
    val subDistrict: String?,
    val district: String?,
    val province: String?,
    val postCode: String?,
    val isDefault: Boolean?,
    val facebookId: String?,
    val lineId: String?,
    val tickets: List<TicketInfoDataModel>?,
    val teamList: List<TeamDataModel>?,
    val activityList: List<ActivityDataModel>?,
    val graphs: List<GraphInfoDataModel>?,
    val trackingList: List<String>?,
    val packagesList: List<PackagesDataModel>?,
) {
    data class TicketInfoDataModel(
        val id: Int?,
        val ticketType: Int?,
        val professionalType: Int?,
        val coachType: Int?,
        val isSelected: Boolean?,
    )

    data class TeamDataModel(val id: String?, val name: String?, val proportionTotal: String?)

    data class ActivityDataModel(val title: String?, val score: Int?)

    data class GraphInfoDataModel(val value: Int?, val label: String?)

    data class PackagesDataModel(val trackingNo: String?, val items: List<PackagesInfoDataModel>?) {
        data class PackagesInfoDataModel(val id: Int?, val name: String?, val description: String?)
    }
}

/**
 * Payload of selectTicketPhase. UserInfoRepositoryImpl falls back to the request's packageType
 * when this payload or its ticketType is null.
 */
data class SelectUserTicketDataModel(val ticketType: Int?)

data class TeamInfoDataModel(
    val id: String?,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val mobileNo: String?,
    val paymentStatus: Int?,
    val type: String?,
    val category: Int?,
    val rank: String?,
    val percent: String?,
    val score: Int?,
    val teamId: Int?,
    val teamName: String?,
    val logoUrl: String?,
    val ticket: String?,
    val memberTotal: Int?,
    val leaderName: String?,
    val leaderImage: String?,
    val description: String?,
    val activities: List<TitleScoreDataModel>?,
    val events: List<TitleScoreDataModel>?,
    val products: List<TitleScoreDataModel>?,
) {
    data class TitleScoreDataModel(val title: String?, val date: String?, val score: Int?)
}

/**
 * The top-level gender and rank sit beside the items list, and each item carries its own rank, so
 * the mapper keeps both levels.
 */
data class RankingDataModel(val gender: String?, val rank: Int?, val items: List<RankingItemDataModel>?) {
    data class RankingItemDataModel(val rank: Int?, val name: String?, val imageUrl: String?, val score: Int?)
}

/**
 * trackThaiPost answers with a list of these, each with a barcode and its states. A null states
 * list maps to an empty one.
 */
data class TrackThaiPostDataModel(val barcode: String?, val states: List<StateDataModel>?) {
    data class StateDataModel(val status: String?, val description: String?, val date: String?)
}
