/*
 * Shows the professional proportion row, filling weight, total and fat text from a
 * ProfessionalProportionUiModel and showing a dash for any empty value.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.TextView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel.ProfessionalProportionUiModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel

class ProfileProportionProfessionalViewHolder(itemView: View) : ProfileItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        // Other model types are ignored, and the previous text stays in place.
        val model = uiModel as? ProfessionalProportionUiModel ?: return
        with(itemView) {
            findViewById<TextView>(R.id.tvProfileProportionProfessionalWeight)!!.text =
                if (model.weight.isEmpty()) "-"
                else model.weight
            findViewById<TextView>(R.id.tvProfileProportionProfessionalTotal)!!.text =
                if (model.total.isEmpty()) "-"
                else model.total
            // Only fat gets a percent suffix, so "18" becomes "18%". The test is written the other
            // way round from the two above, but an empty value still yields "-".
            findViewById<TextView>(R.id.tvProfileProportionProfessionalFat)!!.text =
                if (model.fat.isNotEmpty()) "${model.fat}%"
                else "-"
        }
    }
}
