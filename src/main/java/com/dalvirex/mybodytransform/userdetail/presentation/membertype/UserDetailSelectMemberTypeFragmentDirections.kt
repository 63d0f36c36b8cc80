/*
 * Builds the navigation actions that leave the member-type selection screen. The class can't be
 * instantiated, and its companion offers one factory for each of its two outgoing actions.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.membertype

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.userdetail.R

class UserDetailSelectMemberTypeFragmentDirections private constructor() {
  companion object {
    /**
     * Wraps only the action id, so the destination receives no arguments.
     */
    fun actionUserDetailSelectTypeFragmentToUserDetailSelectMemberFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_userDetailSelectTypeFragment_to_userDetailSelectMemberFragment)

    fun actionUserDetailSelectTypeFragmentToUserDetailProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDetailSelectTypeFragment_to_userDetailProfileFragment)
  }
}
