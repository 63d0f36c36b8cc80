/*
 * Provides the single navigation action this screen exposes: NavDirections with no arguments,
 * wrapping the generated action id that leads to the profile fragment.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.coach

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.userdetail.R

class UserDetailSelectCoachFragmentDirections private constructor() {
    companion object {
        fun actionUserDetailSelectMemberFragmentToUserDetailProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_userDetailSelectMemberFragment_to_userDetailProfileFragment)
    }
}
