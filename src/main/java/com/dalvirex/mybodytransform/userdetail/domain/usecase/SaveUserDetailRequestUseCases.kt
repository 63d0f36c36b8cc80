/*
 * Declares, for each wizard step that writes into the stored request, an abstract use case that
 * fixes the step's input type and returns Unit, so a save yields no value to its caller. Only the
 * nested parameter classes are defined here; execute stays abstract in every one.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.model.CurrentPhaseDomainModel
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel

// The wizard steps that save into the stored request; the *Impl classes in userdetail.usecase
// do the work.

abstract class SaveUserDetailCurrentPhaseRequestUseCase(errorMapper: BaseErrorMapper) :
    BaseUseCase<SaveUserDetailCurrentPhaseRequestUseCase.RequestModel, Unit>(errorMapper) {
    /**
     * The caller names the phase to store; nothing here works it out from the other steps.
     */
    data class RequestModel(val phase: CurrentPhaseDomainModel.Phase)
}

abstract class SaveUserDetailTicketNoRequestUseCase(errorMapper: BaseErrorMapper) :
    BaseUseCase<SaveUserDetailTicketNoRequestUseCase.Params, Unit>(errorMapper) {
    /**
     * Four non-null strings, passed in the order userId, ticketNumber, username, userTypeShort.
     */
    data class Params(val userId: String, val ticketNumber: String, val username: String, val userTypeShort: String)
}

abstract class SaveUserDetailSelectUserTypeRequestUseCase(errorMapper: BaseErrorMapper) :
    BaseUseCase<SaveUserDetailSelectUserTypeRequestUseCase.SaveUserDetailSelectUserTypeRequestParams, Unit>(errorMapper) {
    /**
     * userType is required, while herbalifeId and roleType are nullable so a step can save a type
     * without either.
     */
    data class SaveUserDetailSelectUserTypeRequestParams(
        val userType: UserDetailRequest.UserType,
        val herbalifeId: String?,
        val roleType: Int?,
    )
}

abstract class SaveUserDetailProfileRequestUseCase(errorMapper: BaseErrorMapper) :
    BaseUseCase<SaveUserDetailProfileRequestUseCase.SaveUserDetailProfileParams, Unit>(errorMapper) {
    /**
     * The profile step's fields; age is an Int of its own beside the birthDate string, and
     * competitionType and quotaShirtText may be null.
     */
    data class SaveUserDetailProfileParams(
        val firstName: String,
        val lastName: String,
        val mobileNo: String,
        val gender: String,
        val height: String,
        val birthDate: String,
        val herbalifeId: String?,
        val nationality: String,
        val age: Int,
        val competitionType: String?,
        val quotaShirtText: String?,
        val roleTypeList: List<RoleTypeDomainModel.RoleTypeInfo>,
    )
}

abstract class SaveUserDetailPaymentOmiseUseCase(errorMapper: BaseErrorMapper) :
    BaseUseCase<SaveUserDetailPaymentOmiseUseCase.SaveUserDetailPaymentOmiseParams, Unit>(errorMapper) {
    /**
     * Only the order number is kept for the payment.
     */
    data class SaveUserDetailPaymentOmiseParams(val orderNo: String)
}
