/*
 * Holds every field the wizard collects as a mutable var with a default. A step assigns its fields
 * on the same instance, and the all-default constructor gives an empty draft. Each default is null
 * except shippingFlag and coachFlag, which start false. @JvmField exposes the properties as plain
 * fields to Java code, and @SerializedName fixes the JSON names apart from the Kotlin ones. For
 * example, omiseOrderNo travels as order_no, ticketType as ticket_type_id and phase as phase_no,
 * so renaming a property leaves the wire format unchanged. The same class is the body of
 * validateUser and registerUser and the answer of reqUserRegisterInfo.
 */
package com.dalvirex.mybodytransform.userdetail.data.model

import com.dalvirex.mybodytransform.userdetail.domain.model.TicketTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.google.gson.annotations.SerializedName

/**
 * The registration wizard's draft: each step fills its part, it is kept in SharedPreferences as
 * JSON between steps and sent whole to validate and register. UserDetailTypeAdapter reads and
 * writes the same fields under the same JSON names.
 */
data class UserDetailRequest(
    @JvmField @SerializedName("season_phase_id") var seasonPhaseId: Int? = null,
    @JvmField @SerializedName("phase_no") var phase: Int? = null,
    @JvmField @SerializedName("userType") var userType: UserType? = null,
    @JvmField @SerializedName("herbalife_id") var herbalifeId: String? = null,
    @JvmField @SerializedName("email") var email: String? = null,
    @JvmField @SerializedName("firstname") var firstName: String? = null,
    @JvmField @SerializedName("lastname") var lastName: String? = null,
    @JvmField @SerializedName("mobile_no") var mobileNo: String? = null,
    @JvmField @SerializedName("gender") var gender: String? = null,
    @JvmField @SerializedName("height") var height: String? = null,
    @JvmField @SerializedName("birth_date") var birthDate: String? = null,
    @JvmField @SerializedName("nationality") var nationality: String? = null,
    @JvmField @SerializedName("age") var age: Int? = null,
    @JvmField @SerializedName("role_type_list") var roleTypeList: List<RoleTypeDomainModel.RoleTypeInfo>? = null,
    @JvmField @SerializedName("role_type") var roleType: Int? = null,
    @JvmField @SerializedName("competition_type_id") var competitionTypeId: Int? = null,
    @JvmField @SerializedName("coach_id") var coachId: String? = null,
    @JvmField @SerializedName("team_id") var teamId: String? = null,
    @JvmField @SerializedName("member_fullname") var memberFullName: String? = null,
    @JvmField @SerializedName("member_mobile_no") var memberMobileNo: String? = null,
    @JvmField @SerializedName("house_no") var houseNo: String? = null,
    @JvmField @SerializedName("road") var road: String? = null,
    @JvmField @SerializedName("sub_district") var subDistrict: String? = null,
    @JvmField @SerializedName("district") var district: String? = null,
    @JvmField @SerializedName("province") var province: String? = null,
    @JvmField @SerializedName("post_code") var postcode: String? = null,
    @JvmField @SerializedName("tel_no") var telNo: String? = null,
    @JvmField @SerializedName("shirt_size") var shirtSize: String? = null,
    @JvmField @SerializedName("shirt_gender") var shirtGender: String? = null,
    @JvmField @SerializedName("shirt_text") var shirtText: String? = null,
    @JvmField @SerializedName("shirt_text_full_flag") var shirtTextFullFlag: Boolean? = null,
    @JvmField @SerializedName("shipping_flag") var shippingFlag: Boolean = false,
    @JvmField @SerializedName("coach_flag") var coachFlag: Boolean = false,
    @JvmField @SerializedName("slip_path") var slipPath: String? = null,
    @JvmField @SerializedName("order_no") var omiseOrderNo: String? = null,
    @JvmField @SerializedName("ticket_id") var ticketId: String? = null,
    @JvmField @SerializedName("ticket_no") var ticketNo: String? = null,
    @JvmField @SerializedName("ticket_type_id") var ticketType: Int? = null,
    @JvmField @SerializedName("ticket_owner_name") var ticketOwnerName: String? = null,
    @JvmField @SerializedName("ticket_list") var ticketList: List<TicketTypeDomainModel.Item>? = null,
) {
    // UserTypeAdapter maps each constant to its own fixed index by identity, not by name or
    // ordinal, so renaming or reordering these keeps JSON written through it readable. A constant
    // added here without a matching case there is written as -1 and read back as null.
    enum class UserType { MEMBER, CUSTOMER, PC }
}
