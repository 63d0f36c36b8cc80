/*
 * Plain result holders for member-side calls: ticket selection, rankings, profile updates and
 * parcel tracking. Each update answer pairs an Int status with a message that may be null, and the
 * ranking and tracking answers nest their own row types.
 */
package com.dalvirex.mybodytransform.home.domain.model

data class SelectUserTicketDomainModel(val ticketType: Int)

/** rank is the member's own place in this ranking, 0 when not ranked. */
data class RankingDomainModel(val gender: String, val rank: Int, val items: List<RankingItemDomainModel>) {
    data class RankingItemDomainModel(val rank: Int, val name: String, val imageUrl: String, val score: Int)
}

/**
 * The update answers name their result status, where other answers use code, and message is
 * nullable here.
 */
data class UpdateAgeDomainModel(val status: Int, val message: String?)

data class UpdateSocialDomainModel(val status: Int, val message: String?)

data class UpdateUserInfoDomainModel(val status: Int, val message: String?)

data class UpdateNotifyTokenDomainModel(val status: Int, val message: String?)

data class UpdateLocationDomainModel(val status: Int, val message: String?)

data class TrackThaiPostDomainModel(val barcode: String, val states: List<StateDomainModel>) {
    data class StateDomainModel(val status: String, val description: String, val date: String)
}
