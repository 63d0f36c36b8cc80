/*
 * Holds the generated navigation action that leads from the payment fragment to the payment slip
 * fragment; it carries no arguments.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.userdetail.R

class UserDetailPaymentFragmentDirections private constructor() {
    companion object {
        /**
         * Builds the NavDirections for that action from its R.id alone, with an empty argument
         * bundle.
         */
        fun actionUserDetailPaymentFragmentToUserDetailPaymentSlipFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_userDetailPaymentFragment_to_userDetailPaymentSlipFragment)
    }
}
