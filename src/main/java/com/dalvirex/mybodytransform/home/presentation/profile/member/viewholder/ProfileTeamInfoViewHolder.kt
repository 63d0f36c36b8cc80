/*
 * Fills the team-info row of the profile list from the team-info model variant: the full name, a
 * fixed competition label, a gender name looked up through UserInfoUtils, the mobile number, a
 * payment-status text and the type. Other variants return without touching any view.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member.viewholder

import android.view.View
import android.widget.TextView

import com.dalvirex.core.presentation.state.UserInfoUtils
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel

class ProfileTeamInfoViewHolder(itemView: View) : ProfileTeamItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: TeamInfoUiModel) {
        (uiModel as? TeamInfoUiModel.TeamInfoUiModel)?.let { teamInfoUiModel ->
            itemView.apply {
                // Joins the first and last name with one space, so first "X" and last "Y" show as
                // "X Y".
                findViewById<TextView>(R.id.tvProfileTeamInfoName)!!.text = String.format(
                        "%s %s",
                        teamInfoUiModel.firstName,
                        teamInfoUiModel.lastName
                )
                // Set from a literal rather than from the model, so every member row shows the
                // same competition text.
                findViewById<TextView>(R.id.tvProfileTeamInfoCompetition)!!.text = "Wellness Challenger"
                // The numeric or coded gender is turned into display text by UserInfoUtils, using
                // this view's context.
                findViewById<TextView>(R.id.tvProfileTeamInfoGender)!!.text = UserInfoUtils.getGenderName(context, teamInfoUiModel.gender)
                findViewById<TextView>(R.id.tvProfileTeamInfoMobileNo)!!.text = teamInfoUiModel.mobileNo
                // Maps the numeric payment status to a string. Statuses 2 and 3 get their own
                // texts. Status 0 and every unlisted value, such as 1 or -1, fall to the same pass
                // text.
                findViewById<TextView>(R.id.tvProfileTeamInfoStatusUser)!!.text = when (teamInfoUiModel.paymentStatus) {
                    0 -> {
                        context.getString(R.string.home_profile_score_payment_pass)
                    }
                    2 -> {
                        context.getString(R.string.home_profile_score_payment_no_pass)
                    }
                    3 -> {
                        context.getString(R.string.home_profile_score_payment_status)
                    }
                    else -> {
                        context.getString(R.string.home_profile_score_payment_pass)
                    }
                }
                findViewById<TextView>(R.id.tvProfileTeamInfoType)!!.text = teamInfoUiModel.type

            }

        } ?: return
    }

}
