/*
 * Forwards each received UserDetailRequest to fragment.handleUserDetailRequest, so the fragment's
 * handling can be passed around as a function value.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest

internal class UserDetailRequestHandler(private val fragment : UserDetailSelectUserTypeFragment) : (UserDetailRequest) -> Unit{
    override fun invoke(request: UserDetailRequest) {
            fragment.handleUserDetailRequest(request)
    }
}
