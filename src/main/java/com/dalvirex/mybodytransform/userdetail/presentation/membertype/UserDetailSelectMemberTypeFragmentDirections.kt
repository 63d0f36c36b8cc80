package com.dalvirex.mybodytransform.userdetail.presentation.membertype

import androidx.navigation.NavDirections

/**
 * Only the companion factories are meant to be used; the private constructor stops instances.
 */
class UserDetailSelectMemberTypeFragmentDirections private constructor() {
  companion object {
    fun actionUserDetailSelectTypeFragmentToUserDetailSelectMemberFragment():
        NavDirections = TODO("NOT YET IMPLEMENTED")

    fun actionUserDetailSelectTypeFragmentToUserDetailProfileFragment(): NavDirections =
        TODO("NOT YET IMPLEMENTED")
  }
}
