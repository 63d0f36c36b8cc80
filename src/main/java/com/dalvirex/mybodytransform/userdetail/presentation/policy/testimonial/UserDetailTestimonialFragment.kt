/*
 * Shows a consent step with two checkboxes, where Next navigates to the ticket screen only while
 * both are checked. On view creation it asks the view model for the user-detail request. It then
 * observes the view model's state to set the toolbar phase and keep the ticket id and number. The
 * toolbar's navigation button cancels and closes the whole activity.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.policy.testimonial

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_testimonial.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailTestimonialFragment : BaseFragment() {

    /**
     * Each flag mirrors one checkbox and is written before updateNextButton reads both.
     */
    private var consent1Checked = false
    private var consent2Checked = false

    private var requestId: String? = null
    private var requestNo: String? = null

    private val viewModel: UserDetailTestimonialViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_testimonial

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested before the state observer below is registered.
        viewModel.getUserDetailRequest()

        toolBarUserDetailTestimonial.setOnNavigationClickListener {
            activity?.let {
                // Reports cancellation to whoever started the activity before closing it.
                it.setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }

        // Starts disabled to match both flags starting false; it is re-evaluated only when a
        // checkbox changes.
        btnUserDetailTestimonialNext.disableButton()

        checkBoxUserDetailTestimonial.setOnCheckedChangeListener { _, isChecked ->
            consent1Checked = isChecked
            updateNextButton()
        }

        checkBoxUserDetailTestimonial2.setOnCheckedChangeListener { _, isChecked ->
            consent2Checked = isChecked
            updateNextButton()
        }

        singleEventObserve(viewModel.getState) { request ->
            toolBarUserDetailTestimonial.setPhase(request.phase)
            // Keeps the ticket id and number from the latest request state.
            requestId = request.ticketId
            requestNo = request.ticketNo
        }
    }

    // Next is enabled only once both consents are checked.
    private fun updateNextButton() {
        if (consent1Checked && consent2Checked) {
            // enableButton takes a lambda building the click listener, which navigates to the
            // ticket screen.
            btnUserDetailTestimonialNext.enableButton {
                View.OnClickListener {
                    findNavController().navigate(
                        UserDetailTestimonialFragmentDirections
                            .actionUserDetailTestimonialFragmentToUserDetailTicketFragment()
                    )
                }
            }
        } else {
            // Unchecking either box disables Next again.
            btnUserDetailTestimonialNext.disableButton()
        }
    }
}
