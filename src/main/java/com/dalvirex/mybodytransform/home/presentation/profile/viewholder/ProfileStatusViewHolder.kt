/*
 * Binds a PaymentUiModel into a profile row by setting its title and choosing whether the send
 * button is visible from the status. Taps on the button go to the listener's onClickPaymentButton.
 * Any other model variant returns with no changes.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.TextView
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener

class ProfileStatusViewHolder(itemView: View, private val onClickListener: ProfileOnClickListener?) : ProfileItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        if(uiModel !is UserInfoUiModel.PaymentUiModel)
            return
        itemView.findViewById<TextView>(R.id.tvProfileStatusPaymentTitle)!!.text = uiModel.title
        // Status 2 shows the send button, status 3 hides it
        when(uiModel.status){
            2 -> {
                itemView.findViewById<TextView>(R.id.btnProfileStatusPaymentSend)!!.show()
                // The click handler is attached only in this branch.
                itemView.findViewById<TextView>(R.id.btnProfileStatusPaymentSend)!!.setOnClickListener(this::onSendClick)
            }
            3 -> {
                itemView.findViewById<TextView>(R.id.btnProfileStatusPaymentSend)!!.gone()
            }
        }
    }

    /**
     * The unused view parameter gives this method the View.OnClickListener shape, so
     * this::onSendClick can be passed directly.
     */
    private fun onSendClick(view: View){
        onClickListener?.onClickPaymentButton()
    }
}
