/*
 * Maps cart redeem entries into display models and sends analytics for the cart screen view and
 * its add and edit clicks. Mapped lists reach the view through LiveData, each wrapped in a
 * SingleEvent. Each tracking method launches its use case in viewModelScope, so tracking still
 * running is cancelled when the ViewModel is cleared.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRedeemCartAddItem
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRedeemCartEditItem
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemCartUseCase
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemCartItemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemCartItemUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileRedeemCartViewModel(
    private val mapper: ProfileRedeemCartItemUiModelMapper,
    private val trackingRedeemCartUseCase: TrackingRedeemCartUseCase,
    private val trackClickRedeemCartAddItem: TrackClickRedeemCartAddItem,
    private val trackClickRedeemCartEditItem: TrackClickRedeemCartEditItem,
) : BaseViewModel() {

    private val _showCartItem = MutableLiveData<SingleEvent<List<ProfileRedeemCartItemUiModel>>>()
    val showCartItem: LiveData<SingleEvent<List<ProfileRedeemCartItemUiModel>>> = _showCartItem.toLiveData()

    /**
     * This uses setValue, so it must be called on the main thread. An empty input still emits an
     * event holding whatever the mapper returns.
     */
    fun mapUiModel(cartRedeems: List<GetCartRedeemRequest.CartRedeem>) {
        _showCartItem.value = SingleEvent(mapper.transform(cartRedeems))
    }

    /**
     * The returned Job lets callers wait for or cancel the tracking call. Each tracking use case
     * takes Unit as its input.
     */
    fun trackClickRedeemCartAddItem(): Job = viewModelScope.launch {
        trackClickRedeemCartAddItem(Unit)
    }

    fun trackClickRedeemCartEditItem(): Job = viewModelScope.launch {
        trackClickRedeemCartEditItem(Unit)
    }

    fun trackViewRedeemCart(): Job = viewModelScope.launch {
        trackingRedeemCartUseCase(Unit)
    }
}
