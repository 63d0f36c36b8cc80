/*
 * Payment step screen: card payment goes through CardFormActivity, whose token is passed to
 * reqToPay, while a slip payment moves to the slip step. The view model answers with one-shot
 * events: a request to open the card form, messages shown in one error-titled dialog, and the
 * registered user, which leads to the success screen.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import cardform.CardFormActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogFactory.DialogBuilder
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_payment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailPaymentFragment : BaseFragment() {

    companion object {
        /**
         * Request code that ties the card form's result back to onActivityResult; matching it
         * there is its only use.
         */
        private const val CREDIT_CARD_CODE = 1002
    }

    private val viewModel: UserDetailPaymentViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_payment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUserDetailRequest()
        toolBarUserDetailPayment.setOnNavigationClickListener { findNavController().navigateUp() }
        // The card form is not opened here; checkOmiseOrderNo runs first, and the
        // navigateToCreditCard event opens it.
        btnUserDetailPaymentCreditCard.setOnClickListener { viewModel.checkOmiseOrderNo() }
        btnUserDetailPaymentSlip.setOnClickListener {
            findNavController().navigate(UserDetailPaymentFragmentDirections.actionUserDetailPaymentFragmentToUserDetailPaymentSlipFragment())
        }
        bindViewModel(viewModel)
        viewLifecycleOwner.singleEventObserve(viewModel.getState) { toolBarUserDetailPayment.setPhase(it.phase) }
        viewLifecycleOwner.singleEventObserve(viewModel.navigateToCreditCard) {
            startActivityForResult(Intent(context, CardFormActivity::class.java), CREDIT_CARD_CODE)
        }
        viewLifecycleOwner.singleEventObserve(viewModel.payPending) { showDialog(it) }
        viewLifecycleOwner.singleEventObserve(viewModel.showDialogWarningPaymentError) { showDialog(it) }
        viewLifecycleOwner.singleEventObserve(viewModel.registerUserState) {
            // The key userName must match the one UserDetailSuccessFragment reads from its
            // arguments.
            findNavController().navigate(R.id.userDetailSuccessFragment, bundleOf("userName" to it.userName))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled card form or another request code does nothing; with RESULT_OK but no data
        // Intent the token passed is null.
        if (resultCode == Activity.RESULT_OK && requestCode == CREDIT_CARD_CODE) {
            viewModel.reqToPay(data?.getStringExtra(CardFormActivity.EXTRA_TOKEN))
        }
    }

    /**
     * Both dialog events use this, so pending payments and payment errors share the same title and
     * a single OK button with no listener.
     */
    private fun showDialog(message: String) = DialogBuilder(context)
        .setTitle(R.string.error_dialog_fragment_wrong_info_title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .build()
        .show(childFragmentManager, "")
}
