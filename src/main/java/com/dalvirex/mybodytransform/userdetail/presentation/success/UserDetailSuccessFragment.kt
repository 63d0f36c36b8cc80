/*
 * Reads the user name the payment step put in its arguments and, on done, ends the hosting
 * activity instead of navigating further.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.success

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_success.*

/** Shows the registered user name; done closes the wizard with RESULT_OK. */
class UserDetailSuccessFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no userName key, the label is left empty.
        tvUserDetailSuccessUserName.text = arguments?.getString("userName")
        btnUserDetailSuccessDone.setOnClickListener {
            // If the fragment is already detached, activity is null and the tap does nothing.
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
