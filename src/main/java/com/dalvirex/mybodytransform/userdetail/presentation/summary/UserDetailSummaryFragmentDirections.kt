/*
 * Builds the navigation action from the summary screen to the success screen and puts the
 * registered user name and password into its argument bundle.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.summary

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.userdetail.R

class UserDetailSummaryFragmentDirections private constructor() {
    companion object {
        /** Leads to the success destination with the registered user name and password. */
        fun toSuccess(userName: String, password: String): NavDirections = object : NavDirections {
            override fun getActionId() = R.id.action_userDetailSummaryFragment_to_userDetailSuccessFragment
            // The keys userName and password must match the argument names that the success
            // destination reads.
            override fun getArguments() = bundleOf("userName" to userName, "password" to password)
        }
    }
}
