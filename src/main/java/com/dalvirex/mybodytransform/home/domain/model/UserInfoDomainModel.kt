/*
 * Carries the member's full profile from the repository to the screens: identity, competition and
 * ticket state, scores, body measures, address, social ids and nested lists. Every type here is
 * Parcelable through @Parcelize, so the whole tree can travel in an Intent or Bundle. All
 * properties are vals, so a change means building a copy.
 */
package com.dalvirex.mybodytransform.home.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class UserInfoDomainModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val name: String,
    val imageUrl: String,
    val gender: String,
    val mobileNo: String,
    val email: String,
    val age: Int,
    val competitionType: Int,
    val competitionLevel: Int,
    val competitionRound: Int,
    val coachId: String,
    val coachName: String,
    /** The payment state: 2 and 3 lock the content pages, 4 opens them all. */
    val userTicketType: Int,
    val downloadStatus: Int,
    val canEdit: Boolean,
    val title: String,
    val rank: String,
    val score: String,
    val percent: String,
    val points: Int,
    val weight: String,
    val total: String,
    val fat: String,
    val armsProportion: String,
    val thighsProportion: String,
    val armsCircumference: String,
    val hip: String,
    val waist: String,
    val thigh: String,
    val houseNo: String,
    val road: String,
    val subDistrict: String,
    val district: String,
    val province: String,
    val postCode: String,
    val isDefault: Boolean,
    val facebookId: String,
    val lineId: String,
    val tickets: List<TicketInfoDomainModel>,
    val teamList: List<TeamDomainModel>,
    val activityList: List<ActivityDomainModel>,
    val graphs: List<GraphInfoDomainModel>,
    val trackingList: List<String>,
    val packagesList: List<PackagesDomainModel>,
) : Parcelable {
    /**
     * ticketType, professionalType and coachType are plain Ints, and no range is checked here.
     */
    @Parcelize
    data class TicketInfoDomainModel(
        val id: Int,
        val ticketType: Int,
        val professionalType: Int,
        val coachType: Int,
        val isSelected: Boolean,
    ) : Parcelable

    // ProfileItemListActivity puts lists of these in its intent as Serializable ArrayLists and reads
    // them back as Parcelable ones.
    @Parcelize
    data class TeamDomainModel(val id: String, val name: String, val proportionTotal: String) : Parcelable, Serializable

    @Parcelize
    data class ActivityDomainModel(val title: String, val score: Int) : Parcelable, Serializable

    /**
     * A graph point is an Int value with its text label, and nothing here keeps the list in any
     * order.
     */
    @Parcelize
    data class GraphInfoDomainModel(val value: Int, val label: String) : Parcelable

    @Parcelize
    data class PackagesDomainModel(val trackingNo: String, val items: List<PackagesInfoDomainModel>) : Parcelable {
        @Parcelize
        data class PackagesInfoDomainModel(val id: Int, val name: String, val description: String) : Parcelable
    }
}
