/*
 * Shirt step screen: it loads the stored request into the two fields and, on next, hands both
 * texts to the view model, moving to the address step once the save event arrives.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.shirtsize

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_select_shirt_size.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailSelectShirtSizeFragment : BaseFragment() {

    private val viewModel: UserDetailSelectShirtSizeViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_select_shirt_size

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUserDetailRequest()
        toolBarUserDetailSelectShirtSize.setOnNavigationClickListener { findNavController().navigateUp() }
        btnUserDetailSelectShirtSizeNext.setOnClickListener {
            viewModel.saveUserDetailShirtRequest(
                edtUserDetailSelectShirtSizeGender.text.toString(),
                edtUserDetailSelectShirtSize.text.toString()
            )
        }
        viewLifecycleOwner.singleEventObserve(viewModel.getState) {
            toolBarUserDetailSelectShirtSize.setPhase(it.phase)
            // With no shirt gender saved yet, the profile gender is shown, so a first visit starts
            // from the user's own gender.
            edtUserDetailSelectShirtSizeGender.setText(it.shirtGender ?: it.gender)
            edtUserDetailSelectShirtSize.setText(it.shirtSize)
        }
        // This event comes only after both saves finish, so the address step sees them.
        viewLifecycleOwner.singleEventObserve(viewModel.saveState) { findNavController().navigate(R.id.userDetailAddressFragment) }
    }
}
