/*
 * Converts the nullable member payloads into domain models whose values here are never null.
 * Strings fall back to empty with orEmpty, numbers fall back to 0 with ?: 0, and null lists become
 * empty lists before each entry is mapped. The repositories call these on the data of a
 * MemberResponse.
 */
package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TrackThaiPostDomainModel

internal fun TeamInfoDataModel.toDomainModel(): TeamInfoDomainModel {
    // Normalises one nullable list of title/date/score rows into Triples, so the three lists below
    // share one null rule. For example, a row with title "Run", no date and no score becomes
    // Triple("Run", "", 0) and then TeamActivityDomainModel("Run", "", 0).
    fun List<TeamInfoDataModel.TitleScoreDataModel>?.items() = orEmpty().map { Triple(it.title.orEmpty(), it.date.orEmpty(), it.score ?: 0) }
    return TeamInfoDomainModel(
        id = id.orEmpty(),
        name = name.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        gender = gender.orEmpty(),
        mobileNo = mobileNo.orEmpty(),
        paymentStatus = paymentStatus ?: 0,
        type = type.orEmpty(),
        category = category ?: 0,
        rank = rank.orEmpty(),
        percent = percent.orEmpty(),
        score = score ?: 0,
        teamId = teamId ?: 0,
        teamName = teamName.orEmpty(),
        logoUrl = logoUrl.orEmpty(),
        ticket = ticket.orEmpty(),
        memberTotal = memberTotal ?: 0,
        leaderName = leaderName.orEmpty(),
        leaderImage = leaderImage.orEmpty(),
        description = description.orEmpty(),
        activities = activities.items().map { TeamInfoDomainModel.TeamActivityDomainModel(it.first, it.second, it.third) },
        events = events.items().map { TeamInfoDomainModel.TeamEventDomainModel(it.first, it.second, it.third) },
        products = products.items().map { TeamInfoDomainModel.TeamProductDomainModel(it.first, it.second, it.third) },
    )
}

/**
 * Both the top-level rank and each item's rank fall back to 0, and a null items list gives an
 * empty list.
 */
internal fun RankingDataModel.toDomainModel() = RankingDomainModel(
    gender = gender.orEmpty(),
    rank = rank ?: 0,
    items = items.orEmpty().map {
        RankingDomainModel.RankingItemDomainModel(it.rank ?: 0, it.name.orEmpty(), it.imageUrl.orEmpty(), it.score ?: 0)
    },
)

internal fun TrackThaiPostDataModel.toDomainModel() = TrackThaiPostDomainModel(
    barcode = barcode.orEmpty(),
    states = states.orEmpty().map {
        TrackThaiPostDomainModel.StateDomainModel(it.status.orEmpty(), it.description.orEmpty(), it.date.orEmpty())
    },
)
