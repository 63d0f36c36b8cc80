/*
 * Ticket number step of the user detail flow. It loads the stored request, shows its phase and
 * ticket number, and on Next hands the typed number to the view model's check. The view model
 * answers through one-shot events: a used-ticket or not-found dialog, a list of matching tickets
 * whose pick is saved, or a move to the user type step.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.ticket

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogFactory.DialogBuilder
import com.dalvirex.core.presentation.view.SelectionDialog
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_ticket.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailTicketFragment : BaseFragment() {

    private val viewModel: UserDetailTicketViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_ticket

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the stored request; the answer comes back through getState, which is observed
        // below.
        viewModel.getUserDetailRequest()
        toolBarUserDetailTicket.setOnNavigationClickListener { findNavController().navigateUp() }
        // The raw text is sent even when empty; deciding what to do with it is left to the view
        // model.
        btnUserDetailTicketNext.setOnClickListener { viewModel.checkTicketNoList(edtUserDetailTicketNo.text.toString()) }
        bindViewModel(viewModel)
        viewLifecycleOwner.singleEventObserve(viewModel.getState) {
            toolBarUserDetailTicket.setPhase(it.phase)
            edtUserDetailTicketNo.setText(it.ticketNo)
        }
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogTicketUsed) { showDialog(R.string.user_detail_ticket_used) }
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogTicketNotFound) { showDialog(R.string.user_detail_ticket_not_found) }
        // The dialog lists owner names in the same order as tickets, so the chosen index selects
        // the matching ticket to save.
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogTicketList) { tickets ->
            SelectionDialog.Builder(context)
                .setItems(tickets.map { it.userName })
                .setPositiveButton(R.string.ok) { index: Int -> viewModel.saveUserDetailRequest(tickets[index]) }
                .build()
                .show(childFragmentManager, "")
        }
        // Navigates to the destination ID directly instead of through an action.
        viewLifecycleOwner.singleEventObserve(viewModel.navigateToSelectUserType) {
            findNavController().navigate(R.id.userDetailSelectUserTypeFragment)
        }
    }

    /**
     * Shared error dialog with a fixed wrong-info title, the given message resource and an OK
     * button that has no click handler.
     */
    private fun showDialog(message: Int) = DialogBuilder(context)
        .setTitle(R.string.error_dialog_fragment_wrong_info_title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .build()
        .show(childFragmentManager, "")
}
