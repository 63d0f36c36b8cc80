/*
 * Use cases that write the wizard's answers into the single user detail request kept by
 * UserDetailRequestRepository. Nearly all of them go through the private update() extension. It
 * changes the object it has just read and saves that same object, so any field a step leaves
 * untouched keeps its earlier value from other steps. Several steps write overlapping fields, such
 * as the ID, names, role type and competition type, so the step that runs last decides their
 * stored value. The order-number use case at the end is the only one that skips update().
 */
package com.dalvirex.mybodytransform.userdetail.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.TicketTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailCurrentPhaseRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailPaymentOmiseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailProfileRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailSelectUserTypeRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailTicketNoRequestUseCase

// Each wizard step reads the stored request, sets its own fields and stores it again.

private fun UserDetailRequestRepository.update(change: UserDetailRequest.() -> Unit) =
    saveUserDetailRequest(getUserDetailRequest().apply(change))

/**
 * Stores the phase's order number, not the phase itself; a phase whose order is 2 is saved as
 * phase = 2.
 */
class SaveCurrentPhaseRequestUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    SaveUserDetailCurrentPhaseRequestUseCase(errorMapper) {
    override suspend fun execute(params: RequestModel) = repository.update { phase = params.phase.order }
}

class SaveUserDetailTicketNoUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    SaveUserDetailTicketNoRequestUseCase(errorMapper) {
    /**
     * Maps the domain names onto request fields: userId becomes ticketId and username becomes
     * ticketOwnerName.
     */
    override suspend fun execute(params: Params) = repository.update {
        ticketId = params.userId
        ticketNo = params.ticketNumber
        ticketOwnerName = params.username
        // A short type that is not a whole number gives null, so "3" gives 3 and "A" gives null.
        ticketType = params.userTypeShort.toIntOrNull()
    }
}

class SaveSelectUserTypeRequestUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    SaveUserDetailSelectUserTypeRequestUseCase(errorMapper) {
    /**
     * Sets type, ID and role together. The profile and ID steps also write herbalifeId, so a later
     * run of either replaces the ID set here.
     */
    override suspend fun execute(params: SaveUserDetailSelectUserTypeRequestParams) = repository.update {
        userType = params.userType
        herbalifeId = params.herbalifeId
        roleType = params.roleType
    }
}

class SaveProfileRequestUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    SaveUserDetailProfileRequestUseCase(errorMapper) {
    /**
     * Besides the profile fields, this also overwrites the ID, competition type, shirt-text flag
     * and role list.
     */
    override suspend fun execute(params: SaveUserDetailProfileParams) = repository.update {
        firstName = params.firstName
        lastName = params.lastName
        mobileNo = params.mobileNo
        gender = params.gender
        height = params.height
        birthDate = params.birthDate
        herbalifeId = params.herbalifeId
        nationality = params.nationality
        age = params.age
        // A null or non-numeric competition text gives null, so "5" gives 5 and "" gives null.
        competitionTypeId = params.competitionType?.toIntOrNull()
        // String.toBoolean() is true only for "true" in any case; every other text gives false,
        // and a null input stays null.
        shirtTextFullFlag = params.quotaShirtText?.toBoolean()
        roleTypeList = params.roleTypeList
    }
}

class SavePaymentOmiseUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    SaveUserDetailPaymentOmiseUseCase(errorMapper) {
    /**
     * Writes the order number into the request itself, unlike the last use case in this file,
     * which goes through a separate repository method.
     */
    override suspend fun execute(params: SaveUserDetailPaymentOmiseParams) = repository.update { omiseOrderNo = params.orderNo }
}

class SaveUserDetailHerbalifeIdRequestUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailHerbalifeIdRequestUseCase.SaveUserDetailHerbalifeIdRequestParams, Unit>(errorMapper) {
    /**
     * Both lists replace the stored ones as a whole; nothing is merged with the earlier entries.
     */
    override suspend fun execute(params: SaveUserDetailHerbalifeIdRequestParams) = repository.update {
        herbalifeId = params.herbalifeId
        mobileNo = params.mobileNo
        firstName = params.firstName
        lastName = params.lastName
        roleType = params.roleType
        competitionTypeId = params.competitionTypeId
        roleTypeList = params.roleTypeList
        ticketList = params.ticketList
    }

    /**
     * Every field is required, and roleType and competitionTypeId are plain Ints, so this step
     * cannot clear them to null.
     */
    data class SaveUserDetailHerbalifeIdRequestParams(
        val herbalifeId: String,
        val mobileNo: String,
        val firstName: String,
        val lastName: String,
        val roleType: Int,
        val competitionTypeId: Int,
        val roleTypeList: List<RoleTypeDomainModel.RoleTypeInfo>,
        val ticketList: List<TicketTypeDomainModel.Item>,
    )
}

class SaveUserDetailRoleTypeRequestUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailRoleTypeRequestUseCase.Params, Unit>(errorMapper) {
    override suspend fun execute(params: Params) = repository.update { roleType = params.roleType }
    /**
     * Params is nested in each class, so the Params types in this file are distinct types despite
     * sharing a name.
     */
    data class Params(val roleType: Int)
}

class SaveUserDetailSelectCoachRequestUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailSelectCoachRequestUseCase.SaveUserDetailSelectCoachRequest, Unit>(errorMapper) {
    /**
     * Null coach or team IDs are stored as null and clear any values saved before.
     */
    override suspend fun execute(params: SaveUserDetailSelectCoachRequest) = repository.update {
        memberFullName = params.memberFullName
        memberMobileNo = params.memberMobileNo
        coachId = params.coachId
        teamId = params.teamId
    }

    data class SaveUserDetailSelectCoachRequest(val memberFullName: String, val memberMobileNo: String, val coachId: String?, val teamId: String?)
}

class SaveUserDetailSelectCompetitionRequestUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailSelectCompetitionRequestUseCase.Params, Unit>(errorMapper) {
    override suspend fun execute(params: Params) = repository.update { competitionTypeId = params.competitionTypeId }
    data class Params(val competitionTypeId: Int)
}

class SaveUserDetailAddressUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailAddressUseCaseImpl.Params, Unit>(errorMapper) {
    /**
     * All six address parts are written at once; empty strings are stored as they are.
     */
    override suspend fun execute(params: Params) = repository.update {
        houseNo = params.houseNo
        road = params.road
        subDistrict = params.subDistrict
        district = params.district
        province = params.province
        postcode = params.postcode
    }

    data class Params(val houseNo: String, val road: String, val subDistrict: String, val district: String, val province: String, val postcode: String)
}

/**
 * Shirt size, shirt gender and shirt text each have their own use case, so each one changes a
 * single field and leaves the others as they were.
 */
class SaveUserDetailShirtSizeUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailShirtSizeUseCaseImpl.Params, Unit>(errorMapper) {
    override suspend fun execute(params: Params) = repository.update { shirtSize = params.shirtSize }
    data class Params(val shirtSize: String)
}

class SaveUserDetailShirtGenderUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailShirtGenderUseCaseImpl.Params, Unit>(errorMapper) {
    override suspend fun execute(params: Params) = repository.update { shirtGender = params.shirtGender }
    data class Params(val shirtGender: String)
}

class SaveShirtTextRequestUseCaseImpl(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveShirtTextRequestUseCaseImpl.Params, Unit>(errorMapper) {
    override suspend fun execute(params: Params) = repository.update { shirtText = params.shirtText }
    data class Params(val shirtText: String)
}

class SaveUserDetailSlipPathRequestUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveUserDetailSlipPathRequestUseCase.SaveSlipPathRequest, Unit>(errorMapper) {
    /**
     * Only the path string is stored; the file itself is not opened here.
     */
    override suspend fun execute(params: SaveSlipPathRequest) = repository.update { slipPath = params.slipPath }
    data class SaveSlipPathRequest(val slipPath: String)
}

class SaveOmiseOrderNoUseCase(errorMapper: BaseErrorMapper, private val repository: UserDetailRequestRepository) :
    BaseUseCase<SaveOmiseOrderNoUseCase.Params, Unit>(errorMapper) {
    /**
     * The repository's own method decides where the order number is kept, rather than the shared
     * update() path.
     */
    override suspend fun execute(params: Params) = repository.saveOmiseOrderNo(params.orderNo)
    data class Params(val orderNo: String)
}
