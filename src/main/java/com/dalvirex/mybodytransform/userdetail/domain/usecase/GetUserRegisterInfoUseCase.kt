/*
 * Builds a register info request and sends it through the repository. It then unwraps the reply
 * with getData and saves it back into the same repository as the user detail request. These steps
 * run in a fixed order inside one suspending call.
 */
package com.dalvirex.mybodytransform.userdetail.domain.usecase

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.getData
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.mybodytransform.userdetail.data.model.UserRegisterInfoRequest
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository

class GetUserRegisterInfoUseCase(
    errorMapper: BaseErrorMapper,
    private val userDetailRequestRepository: UserDetailRequestRepository,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,

    ) : BaseUseCase<Unit, Unit>(errorMapper) {

    /**
     * The return type is inferred as Unit from registerUserInfo, which matches the Unit output
     * type given to BaseUseCase.
     */
    override suspend fun execute(params: Unit) = registerUserInfo()

    /**
     * Requests the register info for role type 0, then stores the unwrapped reply as the user detail request. Returns
     * nothing.
     */
    suspend fun registerUserInfo() {
        getUserDetailRequestUseCase.fetchUserDetailRequest()

        // The role type is fixed in code, so this use case never takes it from its Unit params.
        val registerInfoRequest = UserRegisterInfoRequest(
            roleType = 0,
        )
        val registerInfo = userDetailRequestRepository.reqUserRegisterInfo(registerInfoRequest).getData()

        // Saving comes after getData, so the stored value is the unwrapped reply and not the raw
        // repository result.
        userDetailRequestRepository.saveUserDetailRequest(registerInfo)
    }
}
