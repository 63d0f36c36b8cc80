package com.dalvirex.mybodytransform.userdetail.domain.model

// What the wizard's use cases hand to the view models; code is the server's result code.

data class CheckTicketNoDomainModel(val code: String?, val message: String?, val tickets: List<TicketsInfo>) {
    /** One ticket of the checked number: its own id, owner and ticket type. */
    data class TicketsInfo(
        val userId: String,
        val quantity: Int,
        val userName: String,
        val userType: String,
        val used: Boolean,
        val isActive: Boolean,
    )
}

data class CheckHerbalifeIdDomainModel(
    val id: String,
    val name: String,
    val isActive: Boolean,
    val isVerified: Boolean,
    val email: String,
    val mobile: String,
    val address: String,
    val age: Int,
    val gender: String,
    val level: Int,
    val city: String,
    val province: String,
    val items: List<Item>,
    val hasFlag: Boolean,
) {
    data class Item(val id: Int, val name: String)
}

data class CheckCoachIdDomainModel(
    val isFound: Boolean,
    val coachId: String?,
    val teamId: String?,
    val coachFullName: String,
    val coachMobileNo: String,
    val alreadyRegis: Boolean,
    val roleType: Int,
)

/** The member (or professional) ID check's answer, read as the server sends it. */
data class CheckMemberIdDetailModel(
    val herbalifeId: String? = null,
    val pcFlag: Boolean? = null,
    val isFound: Boolean = false,
    val isNewUser: Boolean = false,
    val isProfessional: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val ticketType: Int = 0,
    val items: List<TicketTypeDomainModel.Item> = emptyList(),
)

object TicketTypeDomainModel {
    /** A ticket type a member holds; ItemTypeAdapter reads and writes it. */
    data class Item(@JvmField var ticketTypeId: Int? = null, @JvmField var ticketTypeName: String? = null)
}

data class CompetitionTypeDomainModel(val code: String?, val message: String?, val data: String?, val detail: String?)

data class CheckMobileNoDomainModel(val code: String?, val message: String?, val data: String?)

data class CheckQuotaShirtTextDomainModel(val code: String?, val message: String?, val data: String?)

data class RoleTypeDomainModel(val code: String?, val message: String?, val data: List<RoleTypeInfo>) {
    /** A role type; RoleTypeInfoTypeAdapter reads and writes it. */
    data class RoleTypeInfo(@JvmField var roleType: Int = 0, @JvmField var roleTypeName: String? = null)
}

data class RegisterUserDomainModel(
    val code: String?,
    val message: String?,
    val id: String?,
    val userName: String?,
    val email: String,
    val mobile: String?,
    val role: Int?,
)

data class ToPayDomainModel(val code: String?, val message: String, val orderNo: String, val isPaid: Boolean, val isUpdated: Boolean)

data class CheckUpdatePayDomainModel(val code: String?, val message: String, val orderNo: String, val isPaid: Boolean, val isUpdated: Boolean)

data class ProvinceListDomainModel(val id: Int?, val name: String?, val provinces: List<ProvinceDomainModel>) {
    data class ProvinceDomainModel(val id: Int?, val name: String?)
}
