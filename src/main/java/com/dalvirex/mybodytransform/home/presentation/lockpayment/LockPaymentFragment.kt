/*
 * Shows a payment-lock screen whose layout is supplied to BaseFragment through layoutId;
 * newInstance stores a status id in the argument Bundle, and onViewCreated reads it back and, only
 * for status 4, swaps the description text.
 */
package com.dalvirex.mybodytransform.home.presentation.lockpayment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockPaymentFragment: BaseFragment() {

    private val viewModel: LockPaymentViewModel by viewModel()
    /**
     * Stays uninitialized if the fragment has no activity when the view is created; reading it
     * then would throw.
     */
    private lateinit var homeViewModel: HomeViewModel
    private var statusId: Int = 0

    companion object {
        private const val ARGS_STATUS_ID: String = "ARGS_STATUS_ID"

        /**
         * Creating the fragment any other way leaves statusId at 0.
         */
        fun newInstance(statusId: Int) = LockPaymentFragment()
            .apply {
                arguments = Bundle().also {
                    it.putInt(ARGS_STATUS_ID, statusId)
                }
            }
    }


    override val layoutId: Int
        get() = R.layout.fragment_lock_payment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Scoped to the host activity rather than this fragment.
            homeViewModel = ViewModelProviders.of(it).get(HomeViewModel::class.java)
        }

        arguments?.let {
            statusId = it.getInt(ARGS_STATUS_ID)
        }

        if(statusId == 4)
            // Any other status keeps the layout's own text; the !! throws if the layout lacks this
            // view.
            requireView().findViewById<TextView>(R.id.tvLockPaymentDesc)!!.text = "รอการอัพเดทครั้งต่อไป"
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
