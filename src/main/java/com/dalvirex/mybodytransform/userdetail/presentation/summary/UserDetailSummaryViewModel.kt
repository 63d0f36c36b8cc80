/*
 * Adapts the shared load and register flow of RegisterUserViewModel to the summary screen.
 * loadSummary() and submitUserDetail() forward to the base methods, and the base holders request
 * and registered reach the view as LiveData.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.summary

import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.RegisterUserViewModel
import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase

class UserDetailSummaryViewModel(
    getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
    registerUserUseCase: RegisterUserUseCase,
) : RegisterUserViewModel(getUserDetailRequestUseCase, registerUserUseCase) {

    val userDetailRequest = request.toLiveData()
    val registerUser = registered.toLiveData()

    fun loadSummary() = load()

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun submitUserDetail() = register()
}
