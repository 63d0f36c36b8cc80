/*
 * Declares the request bodies and response shapes of UserDetailService, mostly as flat data
 * classes with nullable fields. Several types are shared: StatusResponse answers both the
 * mobile-number check and the shirt-text quota check, PayResponse answers both payment calls, and
 * RegisterUserDataModel answers both validation and registration.
 */
package com.dalvirex.mybodytransform.userdetail.data.model

// Bodies UserDetailService sends and the answers it reads; status is the server's result code.

data class CheckTicketNoRequest(val ticketNo: String)

/**
 * Each response nests its own Item class. CheckTicketNoResponse.Item,
 * CheckHerbalifeIdResponse.Item and RoleTypeResponse.Item are unrelated types, so they need
 * qualifying wherever more than one is imported.
 */
data class CheckTicketNoResponse(val status: String?, val message: String?, val items: List<Item>?) {
    data class Item(
        val ticketNo: String?,
        val quantity: Int?,
        val name: String?,
        val type: String?,
        val isUsed: Boolean?,
        val isActive: Boolean?,
    )
}

data class CheckHerbalifeIdRequest(val herbalifeId: String, val ticketId: String, val ticketNo: String, val pcFlag: Boolean)

/**
 * id, name, isActive and isVerified are declared non-null, unlike most fields here, so Kotlin
 * callers read them without null checks.
 */
data class CheckHerbalifeIdResponse(
    val id: String,
    val name: String,
    val isActive: Boolean,
    val isVerified: Boolean,
    val email: String?,
    val mobile: String?,
    val address: String?,
    val age: Int?,
    val gender: String?,
    val level: Int?,
    val city: String?,
    val province: String?,
    val items: List<Item>?,
    val hasFlag: Boolean?,
) {
    data class Item(val id: Int, val name: String)
}

/**
 * Has the same fields as CheckHerbalifeIdRequest but is kept as a separate type for the
 * CheckMemberID call.
 */
data class CheckMemberIdRequest(val herbalifeId: String, val ticketId: String, val ticketNo: String, val pcFlag: Boolean)

data class CheckCoachIdRequest(val coachId: String, val ticketNo: String?)

data class CheckCoachIdResponse(
    val isFound: Boolean?,
    val coachId: String?,
    val teamId: String?,
    val coachFullName: String?,
    val coachMobileNo: String?,
    val alreadyRegis: Boolean?,
    val roleType: Int?,
)

data class CompetitionTypeRequest(val herbalifeId: String?)

data class CompetitionTypeResponse(val status: String?, val message: String?, val data: String?, val detail: String?)

data class CheckMobileNoRequest(val mobileNo: String)

data class StatusResponse(val status: String?, val message: String?, val data: String?)

data class ReqRoleTypeRequest(val keyword: String?)

data class RoleTypeResponse(val status: String?, val message: String?, val items: List<Item>) {
    data class Item(val id: Int, val name: String?)
}

data class UserRegisterInfoRequest(val roleType: Int)

data class RegisterUserDataModel(
    val status: String?,
    val message: String?,
    val id: String?,
    val name: String?,
    val email: String?,
    val mobile: String?,
    val role: Int?,
)

data class ReqToPayRequest(val token: String?)

data class CheckUpdatePayRequest(val orderNo: String)

/**
 * message is non-null, unlike the other fields of this response.
 */
data class PayResponse(
    val status: String?,
    val message: String,
    val orderNo: String?,
    val isPaid: Boolean?,
    val isUpdated: Boolean?,
)

data class ProvinceListResponse(val id: Int?, val name: String?, val provinces: List<Province>) {
    data class Province(val id: Int?, val name: String?)
}
