/*
 * Supplies the navigation action that leaves the address screen for the summary screen:
 * NavDirections with no arguments, built from one generated action id.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.userdetail.R

class UserDetailAddressFragmentDirections private constructor() {
    companion object {
        fun actionUserDetailAddressFragmentToUserDetailSummaryFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_userDetailAddressFragment_to_userDetailSummaryFragment)
    }
}
