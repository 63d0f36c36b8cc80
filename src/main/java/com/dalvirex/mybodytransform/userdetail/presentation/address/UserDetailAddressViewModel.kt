/*
 * Holds the address step's three one-shot events: the province list from GetProvinceUseCase, the
 * stored request, and a signal that the address was saved. Only getProvince goes through the
 * Result path and touches status; the other two read or write the stored request directly.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.ProvinceListDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetProvinceUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailAddressUseCaseImpl
import kotlinx.coroutines.launch

/** The delivery address step: the province list, the stored address and its save. */
class UserDetailAddressViewModel(
    private val getProvinceUseCase: GetProvinceUseCase,
    private val saveUserDetailAddressUseCase: SaveUserDetailAddressUseCaseImpl,
    private val getUserDetailRequestUseCase: GetUserDetailRequestUseCase,
) : BaseViewModel() {

    /**
     * Each event is kept private and mutable, with a toLiveData copy exposed for the fragment to
     * observe.
     */
    private val _provinces = MutableLiveData<SingleEvent<List<ProvinceListDomainModel.ProvinceDomainModel>>>()
    val provinces = _provinces.toLiveData()

    private val _getState = MutableLiveData<SingleEvent<UserDetailRequest>>()
    val getState = _getState.toLiveData()

    private val _saveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState = _saveState.toLiveData()

    fun getProvince() = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = getProvinceUseCase()) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // Only the nested provinces list is published; the outer id and name of
                // ProvinceListDomainModel are not used.
                _provinces.value = SingleEvent(result.data.provinces)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }

    fun getUserDetailRequest() = viewModelScope.launch {
        // The launch only runs this one plain read on viewModelScope.
        _getState.value = SingleEvent(getUserDetailRequestUseCase.fetchUserDetailRequest())
    }

    fun saveUserDetailAddressRequest(houseNo: String, road: String, subDistrict: String, district: String, province: String, postcode: String) =
        viewModelScope.launch {
            // execute is called directly, not through the Result-returning call used in
            // getProvince, so this save sets no status.
            saveUserDetailAddressUseCase.execute(
                SaveUserDetailAddressUseCaseImpl.Params(houseNo, road, subDistrict, district, province, postcode)
            )
            // Emitted only after execute returns, so the fragment moves on only once the address
            // is stored.
            _saveState.value = SingleEvent(Unit)
        }
}
