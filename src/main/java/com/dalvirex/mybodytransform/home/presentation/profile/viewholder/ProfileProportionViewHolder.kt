/*
 * Shows the proportion row's weight and total from a ProportionUiModel, replacing an empty string
 * with a dash, like the professional row without its fat field.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.TextView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel.ProportionUiModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel

class ProfileProportionViewHolder(itemView: View) : ProfileItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        // Other model types are ignored, and the views keep their previous text.
        val model = uiModel as? ProportionUiModel ?: return
        with(itemView) {
            findViewById<TextView>(R.id.tvProfileProportionWeight)!!.text =
                if (model.weight.isEmpty()) "-"
                else model.weight
            findViewById<TextView>(R.id.tvProfileProportionTotal)!!.text =
                if (model.total.isEmpty()) "-"
                else model.total
        }
    }
}
