/*
 * Gives the only navigation action from the redeem summary screen to the redeem address screen.
 * The action takes no arguments, and the private constructor makes callers use the companion
 * function.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.summary

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.home.R

class ProfileRedeemSummaryFragmentDirections private constructor() {
  companion object {
    fun actionProfileRedeemSummaryFragmentToProfileRedeemAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileRedeemSummaryFragment_to_profileRedeemAddressFragment)
  }
}
