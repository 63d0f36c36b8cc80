package com.dalvirex.mybodytransform.home.presentation.lockpayment

import com.dalvirex.core.presentation.viewmodel.BaseViewModel

/**
 * The lock-payment page only shows text; its view model carries the base loading and error state.
 */
class LockPaymentViewModel : BaseViewModel()
