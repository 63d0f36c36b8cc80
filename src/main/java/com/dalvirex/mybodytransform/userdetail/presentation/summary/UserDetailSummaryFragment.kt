/*
 * Shows a read-only summary of a user detail request and lets the user submit it. On view creation
 * the fragment asks the view model to load the summary, wires the toolbar back button and the next
 * button, then observes two events. A loaded request fills every field through setView, and a
 * register result stores the user name and opens the success destination. Loading and submitting
 * both run in the view model's coroutine scope, so they are tied to the view model's lifetime
 * rather than to this fragment's view.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.summary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.UserInfoUtils
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailSummaryFragment : BaseFragment() {

    private val viewModel: UserDetailSummaryViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_summary

    /**
     * Filled from the register result just before navigation and passed as the first argument of
     * the success destination.
     */
    var userName: String = ""
    var password: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only starts the load; the data arrives later through the userDetailRequest observer
        // below.
        viewModel.viewModelScope.launch {
            viewModel.loadSummary()
        }

        requireView().findViewById<ToolBarCustom>(R.id.toolBarUserDetailSummary)!!.setOnNavigationClickListener { findNavController().popBackStack() }
        requireView().findViewById<TextView>(R.id.btnUserDetailSummaryNext)!!.setOnClickListener { onNextClick(it) }

        initViewModel(viewModel)

        // Each emitted request rewrites the whole summary, so setView has to set shown or hidden
        // states explicitly rather than rely on the layout defaults.
        this.singleEventObserve(viewModel.userDetailRequest) {
            setView(it)
        }

        // A null user name becomes an empty string before it is handed to navigation.
        this.singleEventObserve(viewModel.registerUser) { registerUser ->
            userName = registerUser.userName.orEmpty()
            navigateToSuccess()
        }
    }

    private fun onNextClick(view: View) {
        viewModel.viewModelScope.launch {
            viewModel.submitUserDetail()
        }
    }

    private fun setView(userDetailRequest: UserDetailRequest) {
        requireView().findViewById<ToolBarCustom>(R.id.toolBarUserDetailSummary)!!.setPhase(userDetailRequest.phase)

        // Joins the two names with one space, for example "Anna" and "Lee" give "Anna Lee".
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileFirstName)!!.text =
            String.format("%s %s", userDetailRequest.firstName, userDetailRequest.lastName)

        // Checks run in order: competitionType 1 wins over roleType 2, so a Professional who is
        // also roleType 2 shows "Professional".
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileCompetition)!!.text = when {
            userDetailRequest.competitionTypeId == 1 -> "Professional"
            userDetailRequest.roleType == 2 -> "Wellness Coach"
            else -> "Wellness Challenger"
        }

        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileGender)!!.text =
            context?.let { UserInfoUtils.getGenderName(it, userDetailRequest.gender ?: "M") } ?: return
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileShirtSize)!!.text = userDetailRequest.shirtSize

        // Null and empty text are treated alike. The else branch calls show() again so that a
        // later request with text can bring back views that an earlier request hid.
        if (userDetailRequest.shirtText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileShirtTextTitle)!!.gone()
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileShirtText)!!.gone()
        } else {
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileShirtTextTitle)!!.show()
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileShirtText)!!.show()
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryProfileShirtText)!!.text = userDetailRequest.shirtText
        }

        // roleType 2 hides the whole member group; any other value relabels it with the coach
        // titles.
        if (userDetailRequest.roleType != 2) {
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryMemberTitle)!!.text =
                getString(R.string.user_detail_summary_member_title_coach)
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryMemberIdTitle)!!.text =
                getString(R.string.user_detail_summary_member_id_coach)
            requireView().findViewById<TextView>(R.id.tvUserDetailSummaryMemberId)!!.text = userDetailRequest.coachId
        } else {
            requireView().findViewById<Group>(R.id.groupUserDetailSummaryMember)!!.gone()
        }
        // This check runs after the role branch, so the member group ends up hidden when roleType
        // is 2 or competitionTypeId is 1. The coach labels set above are then kept only on hidden
        // views.
        if (userDetailRequest.competitionTypeId == 1) requireView().findViewById<Group>(R.id.groupUserDetailSummaryMember)!!.gone()
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryMemberFirstName)!!.text = userDetailRequest.memberFullName
        // A missing or empty member mobile number is shown as "-".
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryMemberMobileNo)!!.text =
            if (userDetailRequest.memberMobileNo.isNullOrEmpty()) "-" else userDetailRequest.memberMobileNo

        // The delivery group is shown for every request, whatever its role or competition type.
        requireView().findViewById<Group>(R.id.groupUserDetailSummaryDeliveryHome)!!.show()
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliveryHouseNo)!!.text = userDetailRequest.houseNo
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliveryRoad)!!.text = userDetailRequest.road
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliverySubDistrict)!!.text = userDetailRequest.subDistrict
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliveryDistrict)!!.text = userDetailRequest.district
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliveryProvince)!!.text = userDetailRequest.province
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliveryPostcode)!!.text = userDetailRequest.postcode
        requireView().findViewById<TextView>(R.id.tvUserDetailSummaryDeliveryMobileNo)!!.text = userDetailRequest.mobileNo
    }

    /**
     * Builds the success destination from the generated directions, passing the current userName
     * and password fields in that order.
     */
    private fun navigateToSuccess() {
        findNavController().navigate(
            UserDetailSummaryFragmentDirections.toSuccess(
                userName,
                password,
            ),
        )
    }
}
