/*
 * Binds a UserInfo model into the profile header row. It sets the name, the competition label and
 * gender text from UserInfoUtils, and the mobile number. It also sets up the optional coach group
 * and the download, edit and tracking buttons. The download button's visibility comes from
 * canDownload and its enabled state from downloadStatus, and the two are decided separately. Every
 * button tap goes to the optional ProfileOnClickListener.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalvirex.core.presentation.state.UserInfoUtils
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener

class ProfileUserInfoViewHolder(itemView: View, private val onClickListener: ProfileOnClickListener?) : ProfileItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        if(uiModel !is UserInfoUiModel.UserInfo)
            return
        // The first and last names are joined with a single space, so "A" and "B" give "A B".
        itemView.findViewById<TextView>(R.id.tvProfileUserInfoName)!!.text = String.format("%s %s", uiModel.firstName, uiModel.lastName)
        // The label is built from competition type, level and round together, using the view's
        // context.
        itemView.findViewById<TextView>(R.id.tvProfileUserInfoCompetition)!!.text = UserInfoUtils.getCompetitionTypeName(itemView.context,
            uiModel.competitionType,
            uiModel.competitionLevel,
            uiModel.competitionRound
        )
        itemView.findViewById<TextView>(R.id.tvProfileUserInfoGender)!!.text = UserInfoUtils.getGenderName(itemView.context, uiModel.gender)
        itemView.findViewById<TextView>(R.id.tvProfileUserInfoMobileNo)!!.text = uiModel.mobileNumber
        // Coach details are shown only for competition level 1
        if(uiModel.hasCoach && uiModel.competitionLevel == 1){
            itemView.findViewById<Group>(R.id.groupProfileUserInfoCoach)!!.show()
            itemView.findViewById<TextView>(R.id.tvProfileUserInfoNameCoach)!!.text = uiModel.coachName
            itemView.findViewById<TextView>(R.id.tvProfileUserInfoCoachId)!!.text = uiModel.coachId
        } else {
            itemView.findViewById<Group>(R.id.groupProfileUserInfoCoach)!!.gone()
        }

        // Only an explicit false hides the button; any other value shows it.
        if(uiModel.canDownload == false ) {
            itemView.findViewById<TextView>(R.id.btnDownloadResult)!!.gone()
        } else {
            itemView.findViewById<TextView>(R.id.btnDownloadResult)!!.show()
        }

        // Download status 0 disables the download button
        if(uiModel.downloadStatus == 0) {
            itemView.findViewById<TextView>(R.id.btnDownloadResult)!!.disableButton()
        }else{
            // The lambda given to enableButton returns a View.OnClickListener that forwards taps
            // to onClickDownloadResultButton.
            itemView.findViewById<TextView>(R.id.btnDownloadResult)!!.enableButton {
                View.OnClickListener {
                    onClickListener?.onClickDownloadResultButton()
                }
            }
        }

        if(uiModel.canEdit) {
            itemView.findViewById<TextView>(R.id.btnProfileUserInfoEdit)!!.show()
        } else {
            itemView.findViewById<TextView>(R.id.btnProfileUserInfoEdit)!!.gone()
        }
        // This handler is attached whatever canEdit is; the visibility above is the only gate on
        // tapping it.
        itemView.findViewById<TextView>(R.id.btnProfileUserInfoEdit)!!.setOnClickListener(this::onEditClick)
        itemView.findViewById<TextView>(R.id.btnProfileUserInfoTracking)!!.setOnClickListener(this::onTrackingClick)
    }

    /**
     * The unused view parameter lets this method and onTrackingClick be passed as
     * View.OnClickListener method references.
     */
    private fun onEditClick(view: View) {
        onClickListener?.onClickUserInfoEditButton()
    }

    private fun onTrackingClick(view: View) {
        onClickListener?.onClickTracking()
    }

}
