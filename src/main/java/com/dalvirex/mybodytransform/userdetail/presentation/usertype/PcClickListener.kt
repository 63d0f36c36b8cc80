/*
 * Handles a click on the PC option by saving a PC-type request with the fragment's memberId and
 * the value 4, then having the view model check the typed ID.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.text.Editable
import android.view.View
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest

internal class PcClickListener(private val fragment : UserDetailSelectUserTypeFragment, private val editable: Editable) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.saveUserDetailSelectUserTypeRequest(UserDetailRequest.UserType.PC, fragment.memberId, 4)
        // true marks a PC check; the request is saved before this call, as in the PC branch of
        // SubmitClickProvider.
        fragment.viewModel.checkMemberId(editable.toString(), true)
    }
}
