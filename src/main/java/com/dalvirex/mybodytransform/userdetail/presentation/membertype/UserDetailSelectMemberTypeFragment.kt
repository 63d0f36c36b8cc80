/*
 * Lets the user pick a member role, coach or team, save it, and then move on to the next
 * user-detail step. On view creation it asks the view model for the stored user-detail request,
 * and the getState event passes the result to setRoleType. setRoleType shows the allowed buttons,
 * hides some of them based on tickets and user type, and preselects the stored role. The two
 * toggle handlers share the isSelectCoach and isSelectTeam flags and arm Next with a listener that
 * saves the chosen role type, after which the saveState event picks the navigation target.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.membertype

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.selectedButton
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.state.unselectedButton
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailSelectMemberTypeFragment :
    BaseFragment() {

    private val viewModel: UserDetailSelectMemberTypeViewModel by viewModel()

    /**
     * Selection flags for the coach and team buttons. Selecting one clears the other, so starting
     * from both false at most one is true; setRoleType resets both before it preselects a role.
     */
    private var isSelectCoach: Boolean = false
    private var isSelectTeam: Boolean = false

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_select_member_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUserDetailRequest()
        initView()
        initObserve()
    }

    override fun initView() {
        requireView().findViewById<ToolBarCustom>(R.id.toolBarUserDetailSelectMemberType)!!
            .setOnNavigationClickListener {
                findNavController().navigateUp()
            }
        // Next starts disabled, so nothing can be saved until one of the role buttons is selected.
        requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeNext)!!.disableButton()
    }

    override fun initObserve() {
        // Null save results are ignored, and any non-null state other than 2, such as 1 or 3,
        // leads to the member selection screen.
        singleEventObserve(this, viewModel.saveState) { state ->
            state?.let {
                // Role type 2 goes straight to the profile step
                if (it == 2)
                    navigateToProfile()
                else
                    navigateToSelectMember()
            }
        }
        singleEventObserve(this, viewModel.getState) { response ->
            setRoleType(response)
        }
    }

    /**
     * Toggles the coach button. Deselecting it disables Next. Selecting it marks coach, unmarks
     * team and arms Next with a listener that saves the given roleType.
     */
    private fun setOnClickBtnCoach(roleType: Int) {
        val btnCoach =
            requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeCoach)
        val btnTeam =
            requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeTeam)
        val btnNext = requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeNext)
        if (isSelectCoach) {
            btnCoach.unselectedButton()
            btnNext.disableButton()
        } else {
            btnCoach.selectedButton()
            btnTeam.unselectedButton()
            btnNext.enableButton {
                View.OnClickListener {
                    viewModel.saveUserDetailRoleTypeRequest(roleType)
                }
            }
            // Both branches of this expression leave isSelectTeam false, which keeps the two flags
            // exclusive.
            isSelectTeam = if (isSelectTeam) !isSelectTeam else isSelectTeam
        }
        isSelectCoach = !isSelectCoach
    }

    /**
     * Mirror of setOnClickBtnCoach for the team button, with the roles of the two flags swapped.
     */
    private fun setOnClickBtnTeam(roleType: Int) {
        val btnCoach =
            requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeCoach)
        val btnTeam =
            requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeTeam)
        val btnNext = requireView().findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeNext)
        if (isSelectTeam) {
            btnTeam.unselectedButton()
            btnNext.disableButton()
        } else {
            btnTeam.selectedButton()
            btnCoach.unselectedButton()
            btnNext.enableButton {
                View.OnClickListener {
                    viewModel.saveUserDetailRoleTypeRequest(roleType)
                }
            }
            isSelectCoach = if (isSelectCoach) !isSelectCoach else isSelectCoach
        }
        isSelectTeam = !isSelectTeam
    }

    private fun navigateToProfile() {
        UserDetailSelectMemberTypeFragmentDirections.actionUserDetailSelectTypeFragmentToUserDetailProfileFragment()
            .also {
                findNavController().navigate(it)
            }
    }

    private fun navigateToSelectMember() {
        UserDetailSelectMemberTypeFragmentDirections.actionUserDetailSelectTypeFragmentToUserDetailSelectMemberFragment()
            .also {
                findNavController().navigate(it)
            }
    }

    private fun setRoleType(response: UserDetailRequest) {
        requireView().findViewById<ToolBarCustom>(R.id.toolBarUserDetailSelectMemberType)!!
            .setPhase(response.phase)
        // Role types 1 and 3 belong to the team button, 2 to the coach button
        response.roleTypeList.orEmpty().forEach { roleTypeItem ->
            when (roleTypeItem.roleType) {
                // If the list holds both 1 and 3, the later item's listener replaces the earlier
                // one, so the team button saves whichever of the two came last.
                1, 3 -> requireView()
                    .findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeTeam)!!.apply {
                        show()
                        setOnClickListener { setOnClickBtnTeam(roleTypeItem.roleType) }
                    }
                2 -> requireView()
                    .findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeCoach)!!.apply {
                        show()
                        setOnClickListener { setOnClickBtnCoach(roleTypeItem.roleType) }
                    }
            }
        }
        // A ticket with type id 1 hides the team button, and the elvis branch covers the case
        // where no such ticket is found, including a null ticketList.
        response.ticketList?.firstOrNull { it.ticketTypeId == 1 }
            ?.let {
                requireView()
                    .findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeTeam)!!.gone()
            }
            ?: run {
                // Customers and PC users see only the team button. When a stored roleType exists,
                // it is attached as the click action and the team button is selected at once.
                if (response.userType == UserDetailRequest.UserType.CUSTOMER || response.userType == UserDetailRequest.UserType.PC) {
                    requireView()
                        .findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeCoach)!!.gone()
                    requireView()
                        .findViewById<TextView>(R.id.btnUserDetailSelectMemberTypeTeam)!!.apply {
                            show()
                            response.roleType?.let { roleType ->
                                setOnClickListener { setOnClickBtnTeam(response.roleType!!) }
                                setOnClickBtnTeam(roleType)
                            }
                        }
                }

            }
        // The reset is needed because the earlier preselect call may already have set
        // isSelectTeam. For example, with roleType 3 for a customer, that call selects team, the
        // reset clears the flag, and the call below selects team again, leaving Next set to save
        // 3. Without the reset, the second call would deselect team.
        isSelectCoach = false
        isSelectTeam = false
        // Preselects the stored role. Any other value, including null, leaves the buttons and Next
        // as the code above left them.
        when (response.roleType) {
            1, 3 -> setOnClickBtnTeam(
                response.roleType!!
            )
            2 -> setOnClickBtnCoach(response.roleType!!)
            else -> {}
        }
    }
}
