/*
 * User type step. The member, customer and PC buttons act as a single choice, and the action bound
 * to Next depends on that choice and on the typed ID. View model events go to small handler
 * classes that call back into this fragment, which is why the view model, the flags, memberId and
 * several methods are internal. The stored request restores the phase, the ID and any earlier
 * choice. A member or PC choice binds Next to a provider that is given the ID field's text; any
 * other state, including no choice at all, binds a submit provider.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.state.selectedButton
import com.dalvirex.core.presentation.state.unselectedButton
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import kotlinx.android.synthetic.main.fragment_user_detail_select_user_type.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Member, customer or PC choice with the ID check; the helpers beside it build its listeners and dialogs. */
class UserDetailSelectUserTypeFragment : BaseFragment() {

    internal val viewModel: UserDetailSelectUserTypeViewModel by viewModel()

    /** The ID last saved by a click provider, stored with the chosen user type. */
    internal var memberId: String? = null
    /**
     * Set only by select(), which leaves at most one of them true; all three stay false until a
     * choice is made, and bindNext() reads them.
     */
    internal var isMemberSelected = false
    internal var isCustomerSelected = false
    internal var isPcSelected = false

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_select_user_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUserDetailRequest()
        toolBarUserDetailSelectUserType.setOnNavigationClickListener { findNavController().navigateUp() }
        btnUserDetailSelectUserTypeMember.setOnClickListener { select(UserDetailRequest.UserType.MEMBER) }
        btnUserDetailSelectUserTypeCustomer.setOnClickListener { select(UserDetailRequest.UserType.CUSTOMER) }
        btnUserDetailSelectUserTypePc.setOnClickListener { select(UserDetailRequest.UserType.PC) }
        edtUserDetailSelectUserTypeHerbalifeId.doAfterTextChanged { bindNext() }
        bindViewModel(viewModel)
        // Each handler object wraps this fragment, so every event ends in one of its internal
        // methods.
        viewLifecycleOwner.singleEventObserve(viewModel.getState, UserDetailRequestHandler(this))
        viewLifecycleOwner.singleEventObserve(viewModel.navigateToSelectType, SelectTypeNavigationHandler(this))
        viewLifecycleOwner.singleEventObserve(viewModel.navigateToProfile, ProfileNavigationHandler(this))
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogNotHaveId, ErrorMessageDialog(this))
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogAlreadyProfessional, ProfessionalRegisteredDialog(this))
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogAlreadyRegis, MemberIdRegisteredDialog(this))
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogErrorProPc, ProPcErrorDialog(this))
    }

    /**
     * Called through UserDetailRequestHandler. setText fires doAfterTextChanged, so bindNext()
     * runs even when no user type was saved.
     */
    internal fun handleUserDetailRequest(request: UserDetailRequest) {
        toolBarUserDetailSelectUserType.setPhase(request.phase)
        edtUserDetailSelectUserTypeHerbalifeId.setText(request.herbalifeId)
        // A null user type leaves every button unselected and the flags unchanged.
        request.userType?.let { select(it) }
    }

    internal fun saveMemberId(memberId: String) {
        this.memberId = memberId
    }

    /** Goes on to the member type step. */
    internal fun navigateToSelectType() {
        findNavController().navigate(R.id.userDetailSelectTypeFragment)
    }

    /** Goes on to the profile step. */
    internal fun navigateToProfile() {
        findNavController().navigate(R.id.userDetailProfileFragment)
    }

    /**
     * Example: PC sets isPcSelected to true and the other two flags to false, so only the PC
     * button gets the selected style, and Next is then rebound.
     */
    private fun select(userType: UserDetailRequest.UserType) {
        isMemberSelected = userType == UserDetailRequest.UserType.MEMBER
        isCustomerSelected = userType == UserDetailRequest.UserType.CUSTOMER
        isPcSelected = userType == UserDetailRequest.UserType.PC
        mapOf<TextView, Boolean>(
            btnUserDetailSelectUserTypeMember to isMemberSelected,
            btnUserDetailSelectUserTypeCustomer to isCustomerSelected,
            btnUserDetailSelectUserTypePc to isPcSelected
        ).forEach { (button, selected) -> if (selected) button.selectedButton() else button.unselectedButton() }
        bindNext()
    }

    /** Rebuilt on each choice and each change of the ID, so the providers save the current ID. */
    private fun bindNext() {
        // The !! throws if the field holds no Editable. The Editable object itself is passed on,
        // not a String taken from it.
        val editable = edtUserDetailSelectUserTypeHerbalifeId.text!!
        btnUserDetailSelectUserTypeNext.enableButton(
            when {
                isMemberSelected -> MemberClickProvider(this, editable)
                isPcSelected -> PcClickProvider(this, editable)
                else -> SubmitClickProvider(this)
            }
        )
    }
}
