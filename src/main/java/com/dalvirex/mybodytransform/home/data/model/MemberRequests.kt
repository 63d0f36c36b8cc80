package com.dalvirex.mybodytransform.home.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

data class UserInfoRequest(val phaseId: Int)

data class TicketPhaseRequest(val packageType: Int)

data class TeamInfoRequest(val userId: String)

/**
 * What the ranking screen asks for: the competition type, the gender and the phase.
 */
data class RankingRecord(val competitionType: Int, val gender: String, val phaseId: Int)

data class RankingRequest(val competitionType: Int, val gender: String, val phaseId: Int)

data class UpdateAgeRequest(val age: Int)

/**
 * A null id leaves that account as it is; an empty one disconnects it.
 */
data class UpdateSocialRequest(val facebookId: String? = null, val lineId: String? = null)

@Parcelize
data class UpdateUserInfoRequest(
    val email: String,
    val isDefault: Boolean,
    val houseNo: String,
    val road: String,
    val district: String,
    val subDistrict: String,
    val province: String?,
    val postCode: String,
) : Parcelable

data class UpdateNotifyTokenRequest(val token: String)

data class UpdateLocationRequest(val latitude: Double, val longitude: Double)

data class TrackThaiPostRequest(val barcodes: List<String>)
