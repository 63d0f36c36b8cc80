package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemDetailUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The quantity picked for one redeem item: what it costs, how far it moves the remaining points
 * from what the cart already holds, and whether it can be added.
 */
class ProfileRedeemDetailViewModel(
    private val trackingRedeemDetailUseCase: TrackingRedeemDetailUseCase
) : BaseViewModel() {

    private var point = 0
    private var stock = 0
    private var remainingPoint = 0
    private var cartQuantity = 0

    var quantity = 0
        private set

    val totalPoint: Int get() = point * quantity

    /** What changes against the cart: positive takes points, negative gives them back. */
    val pointDifference: Int get() = point * (quantity - cartQuantity)

    private val _quantityValue = MutableLiveData<Int>()
    val quantityValue: LiveData<Int> = _quantityValue.toLiveData()

    /** The item is in stock. */
    private val _isAvailable = MutableLiveData<Boolean>()
    val isAvailable: LiveData<Boolean> = _isAvailable.toLiveData()

    /** The quantity can be added or updated: more than none, within stock and remaining points. */
    private val _isEnabled = MutableLiveData<Boolean>()
    val isEnabled: LiveData<Boolean> = _isEnabled.toLiveData()

    /** The item is already in the cart, so the button updates it. */
    private val _isSelected = MutableLiveData<Boolean>()
    val isSelected: LiveData<Boolean> = _isSelected.toLiveData()

    fun setRedeem(point: Int, stock: Int, remainingPoint: Int, cartQuantity: Int) {
        this.point = point
        this.stock = stock
        this.remainingPoint = remainingPoint
        this.cartQuantity = cartQuantity
        _isAvailable.value = stock > 0
        _isSelected.value = cartQuantity > 0
        setQuantity(if (cartQuantity > 0) cartQuantity else if (stock > 0) 1 else 0)
    }

    fun increaseQuantity() = setQuantity(quantity + 1)

    fun decreaseQuantity() = setQuantity(quantity - 1)

    private fun setQuantity(value: Int) {
        quantity = value.coerceIn(0, stock.coerceAtLeast(0))
        _quantityValue.value = quantity
        _isEnabled.value = quantity > 0 && pointDifference <= remainingPoint
    }

    fun trackViewRedeemDetail(): Job = viewModelScope.launch { trackingRedeemDetailUseCase(Unit) }
}
