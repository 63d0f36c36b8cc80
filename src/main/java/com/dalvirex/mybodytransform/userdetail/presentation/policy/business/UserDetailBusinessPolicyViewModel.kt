/*
 * Business policy step: it exposes the base class's request and registration events under its own
 * names and starts them on demand.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.policy.business

import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.RegisterUserViewModel
import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase
import kotlinx.coroutines.launch

class UserDetailBusinessPolicyViewModel(
    getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    registerUserUseCase: RegisterUserUseCase,
) : RegisterUserViewModel(getUserDetailRequestUseCase, registerUserUseCase) {

    val userDetailResponse = request.toLiveData()
    val registerUserResult = registered.toLiveData()

    fun loadUserDetail() = load()

    /**
     * register is suspending, so it is launched in viewModelScope; the returned Job lets a caller
     * follow it.
     */
    fun handleNextClick() = viewModelScope.launch { register() }
}
