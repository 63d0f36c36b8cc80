/*
 * Builds the submit button's listener, which branches on the selected user type. Member and PC
 * read the ID field at click time and pass it to checkMemberId. Customer saves a request with no
 * member ID and navigates at once.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.view.View
import android.widget.EditText
import com.dalvirex.mybodytransform.userdetail.R.id as Ids
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest

internal class SubmitClickProvider(private val fragment: UserDetailSelectUserTypeFragment) : () -> View.OnClickListener{

    companion object {
        private fun UserDetailSelectUserTypeFragment.onSubmitClick(view: View?) {
            // Flags are tested in the order member, customer, PC, so the first set flag wins; with
            // none set, the click does nothing.
            if (isMemberSelected) {
                viewModel.trackUserType(UserDetailRequest.UserType.MEMBER, memberId)
                viewModel.checkMemberId(requireView().findViewById<EditText>(Ids.edtUserDetailSelectUserTypeHerbalifeId)!!.text.toString(), false)
            } else if (isCustomerSelected) {
                viewModel.saveUserDetailSelectUserTypeRequest(UserDetailRequest.UserType.CUSTOMER, null, 3)
                navigateToSelectType()
            } else if (isPcSelected) {
                // Unlike the member branch, PC saves its request before the ID check.
                viewModel.saveUserDetailSelectUserTypeRequest(UserDetailRequest.UserType.PC, memberId, 4)
                viewModel.checkMemberId(requireView().findViewById<EditText>(Ids.edtUserDetailSelectUserTypeHerbalifeId)!!.text.toString(), true)
            }
        }
    }

    override fun invoke(): View.OnClickListener {
            return View.OnClickListener {
                fragment.onSubmitClick(it)
            }
    }
}
