/*
 * Handles a click on the member option by recording the member user type with the fragment's
 * memberId, then having the view model check the typed ID.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.text.Editable
import android.view.View
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest

internal class MemberClickListener(private val fragment: UserDetailSelectUserTypeFragment, private val editable: Editable) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.trackUserType(UserDetailRequest.UserType.MEMBER, fragment.memberId)
        // The editable is read at click time; false marks a member check, where PcClickListener
        // passes true.
        fragment.viewModel.checkMemberId(editable.toString(), false)
    }
}
