/*
 * Lets the user enter an ID, has the view model check it, shows the outcome in a dialog, and saves
 * and moves on only when the result passes. On start, getUserDetailRequest loads a saved request,
 * and getState delivers it to setHerbalifeId to prefill the field and set the toolbar phase.
 * Pressing Next runs checkHerbalifeId, and checkState delivers the result to
 * showDialogCheckHerbalifeId. Confirming a passing result calls saveUserDetailMemberRequest, and
 * saveState then triggers navigation. The fields isPass, coachFullName and coachMobileNo carry the
 * check result over to the dialog's button callback.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.coach

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.CustomDialogFragment
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckCoachIdDomainModel
import kotlinx.android.synthetic.main.fragment_user_detail_select_coach.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailSelectCoachFragment : BaseFragment() {
    private val viewModel: UserDetailSelectCoachViewModel by viewModel()
    override val layoutId: Int
        get() = R.layout.fragment_user_detail_select_coach

    /**
     * Written only by showDialogCheckHerbalifeId and read when the confirm dialog's button is
     * pressed, so it decides whether that press saves.
     */
    private var isPass: Boolean = false
    /**
     * Coach details from the last found result, passed to the save call.
     */
    private var coachFullName:String = ""
    private var coachMobileNo:String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load; the answer arrives through getState, observed below.
        viewModel.getUserDetailRequest()
        toolBarUserDetailSelectCoach.setOnNavigationClickListener { findNavController().navigateUp() }
        toolBarUserDetailSelectCoach.setTitle(
            getString(R.string.user_detail_select_member_title_coach))
        tvUserDetailSelectCoachDesc.text = getString(R.string.user_detail_select_member_desc_coach)
        inputLayoutUserDetailSelectCoachID.hint =
            getString(R.string.user_detail_select_member_hint_coach)
        btnUserDetailSelectCoachNext.setOnClickListener {
            val herbalifeId = edtUserDetailSelectCoachID.text.toString()
            viewModel.checkHerbalifeId(herbalifeId)
        }
        observeViewModel(viewModel)
        singleEventObserve(this, viewModel.checkState) { showDialogCheckHerbalifeId(it) }
        singleEventObserve(this, viewModel.saveState) { navigateToSelectCompetition() }
        singleEventObserve(this, viewModel.getState) { setHerbalifeId(it) }

    }

    private fun showDialogCheckHerbalifeId(result: CheckCoachIdDomainModel) {
        if (!result.isFound) {
            DialogFactory.DialogBuilder(context)
                .setTitle(R.string.error_dialog_fragment_wrong_info_title)
                .setMessage(R.string.error_dialog_fragment_herbalife_not_found)
                .setPositiveButton(R.string.ok, null)
                .build()
                .show(childFragmentManager, "")
            // Cleared so that a press on a custom dialog from an earlier check does not save.
            isPass = false
        } else {
            coachFullName = result.coachFullName
            coachMobileNo = result.coachMobileNo

            val param = CustomDialogFragment.Builder(context)

            param.params.title = context?.getString(R.string.user_detail_select_member_dialog_title_coach) ?: ""
            param.params.heading = context?.getString(R.string.user_detail_select_member_title_coach) ?: ""
            param.params.herbalifeId = edtUserDetailSelectCoachID.text.toString()
            param.params.coachFullName = result.coachFullName
            param.params.coachMobileNo = result.coachMobileNo
            // With alreadyRegis true and roleType 2 the pass text is shown; with alreadyRegis true
            // and roleType 4 the wellness text; any other pair, such as alreadyRegis false, gets
            // the coach no-pass text.
            param.params.message = if (isRegisteredCoach(result.alreadyRegis, result.roleType)) {
                context?.getString(R.string.user_detail_select_member_dialog_pass) ?: ""
            } else if (result.alreadyRegis && result.roleType == 4) {
                context?.getString(R.string.user_detail_select_member_dialog_no_pass_wellness) ?: ""
            } else {
                context?.getString(R.string.user_detail_select_member_dialog_no_pass_coach) ?: ""
            }
            // Only two colours: accent for a pass, light red for every other case.
            param.params.messageColor = if (isRegisteredCoach(result.alreadyRegis, result.roleType)) {
                R.color.colorAccent
            } else {
                R.color.lightRed
            }

            val positiveText = context?.getString(R.string.ok) ?: ""
            param.params.positiveButton = CustomDialogFragment.PositiveButton(
                positiveText,
                {
                    // Runs on the user's click, after isPass has been set at the end of this
                    // method, so only a passing result saves. The ID is read from the field again
                    // at click time.
                    if (isPass) {
                        val herbalifeId = edtUserDetailSelectCoachID.text.toString()
                        viewModel.saveUserDetailMemberRequest(coachFullName, coachMobileNo, herbalifeId, result.teamId)
                    }
                }
            )

            val dialog = CustomDialogFragment()
            CustomDialogFragment.setParams(dialog, param.params)
            dialog.show(childFragmentManager, "")

            // Set after show(), but the button callback cannot run before the user clicks, so the
            // callback sees this value.
            isPass = isRegisteredCoach(result.alreadyRegis, result.roleType)

        }
    }

    /**
     * True only when alreadyRegis is set and roleType is exactly 2.
     */
    private fun isRegisteredCoach(alreadyRegis: Boolean, roleType: Int): Boolean =
        alreadyRegis && roleType == 2

    private fun navigateToSelectCompetition() {
        findNavController().navigate(UserDetailSelectCoachFragmentDirections.actionUserDetailSelectMemberFragmentToUserDetailProfileFragment())
    }

    private fun setHerbalifeId(response: UserDetailRequest) {
        toolBarUserDetailSelectCoach.setPhase(response.phase)
        // Roles 1 and 3 prefill the field with coachId; every other roleType uses herbalifeId.
        when (response.roleType) {
            1, 3 -> edtUserDetailSelectCoachID.setText(response.coachId)
            else -> edtUserDetailSelectCoachID.setText(response.herbalifeId)
        }
    }

}
