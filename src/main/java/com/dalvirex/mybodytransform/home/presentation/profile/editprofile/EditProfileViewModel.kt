/*
 * Backs the edit profile screen: it records the screen view, loads the province names for the
 * address picker, and sends the edited email and address to the server. Each of these is a suspend
 * function, so the caller supplies the coroutine. Only submitUserInfo moves status from LOADING to
 * SUCCESS or FAILURE and publishes the updated user info the use case returns. A province failure
 * goes to handleError without touching status.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingEditProfileUseCase
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.domain.model.UpdateUserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateUserInfoUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetProvinceUseCase

class EditProfileViewModel(
    private val getProvinceUseCase: GetProvinceUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    private val trackingEditProfileUseCase: TrackingEditProfileUseCase
) : BaseViewModel() {

    private val _userInfo = MutableLiveData<SingleEvent<UpdateUserInfoDomainModel>>()
    val userInfo: LiveData<SingleEvent<UpdateUserInfoDomainModel>> = _userInfo.toLiveData()

    /**
     * Province names in the order the use case returns them, copied into an ArrayList.
     */
    private val _provinces = MutableLiveData<SingleEvent<ArrayList<String>>>()
    val provinces: LiveData<SingleEvent<ArrayList<String>>> = _provinces.toLiveData()

    /**
     * The address form comes filled from the profile, so opening it only records the screen view.
     */
    suspend fun loadAddressData() {
        trackingEditProfileUseCase(Unit)
    }

    suspend fun loadProvinceData() {
        // mapNotNull drops provinces without a name, so the list can be shorter than the response.
        when (val result = getProvinceUseCase()) {
            is Result.Success -> _provinces.value = SingleEvent(ArrayList(result.data.provinces.mapNotNull { it.name }))
            is Result.Failure -> handleError(result.error)
        }
    }

    suspend fun submitUserInfo(
        email: String,
        isDefault: Boolean,
        houseNo: String,
        road: String,
        district: String,
        subDistrict: String,
        province: String,
        postCode: String
    ) {
        status.value = SingleEvent(Status.LOADING)
        // The field order must match the request's constructor, the same order ProfileViewModel
        // uses to prefill it.
        val request = UpdateUserInfoRequest(email, isDefault, houseNo, road, district, subDistrict, province, postCode)
        when (val result = updateUserInfoUseCase(UpdateUserInfoUseCase.Params(request))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // Published only on success, after status is already SUCCESS.
                _userInfo.value = SingleEvent(result.data)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }
}
