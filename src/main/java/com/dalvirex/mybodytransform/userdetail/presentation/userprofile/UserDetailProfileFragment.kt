/*
 * Profile step of the user detail flow. It fills the form from the stored request and, on Next,
 * sends every field to the view model to save. It moves on to shirt size only when saveState
 * fires, not on the click itself. The ID from the request is never shown in the form; it is held
 * in a field and sent back unchanged with the profile.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.userprofile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_profile.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailProfileFragment : BaseFragment() {

    private val viewModel: UserDetailProfileViewModel by viewModel()

    /**
     * Set by each getState event and null until the first one arrives; it goes back as is on save.
     */
    private var herbalifeId: String? = null

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUserDetailRequest()
        toolBarUserDetailProfile.setOnNavigationClickListener { findNavController().navigateUp() }
        btnUserDetailProfileNext.setOnClickListener {
            // Age text that is empty or not a whole number is sent as 0, so "2a" gives 0 and "31"
            // gives 31.
            viewModel.saveUserDetailProfileRequest(
                herbalifeId,
                edtUserDetailProfileFirstName.text.toString(),
                edtUserDetailProfileLastName.text.toString(),
                edtUserDetailProfileEmail.text.toString(),
                edtUserDetailProfileMobileNo.text.toString(),
                edtUserDetailProfileGender.text.toString(),
                edtUserDetailProfileHeight.text.toString(),
                edtUserDetailProfileBirthDate.text.toString(),
                edtUserDetailProfileNationality.text.toString(),
                edtUserDetailProfileAge.text.toString().toIntOrNull() ?: 0
            )
        }
        bindViewModel(viewModel)
        // Only the phase, ID, names, e-mail and mobile number are filled back; gender, height,
        // birth date, nationality and age start empty.
        viewLifecycleOwner.singleEventObserve(viewModel.getState) {
            toolBarUserDetailProfile.setPhase(it.phase)
            herbalifeId = it.herbalifeId
            edtUserDetailProfileFirstName.setText(it.firstName)
            edtUserDetailProfileLastName.setText(it.lastName)
            edtUserDetailProfileEmail.setText(it.email)
            edtUserDetailProfileMobileNo.setText(it.mobileNo)
        }
        viewLifecycleOwner.singleEventObserve(viewModel.saveState) { findNavController().navigate(R.id.userDetailSelectShirtSizeFragment) }
    }
}
