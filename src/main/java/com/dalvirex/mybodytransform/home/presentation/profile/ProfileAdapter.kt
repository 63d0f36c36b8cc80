/*
 * Shows the profile as a RecyclerView list of mixed rows, one per UserInfoUiModel. getItemViewType
 * maps each model's subtype to a layout resource and returns that id as the view type.
 * onCreateViewHolder therefore inflates the view type directly and picks the holder from the same
 * id. onBindViewHolder then hands the model at the position to that holder. The list and the click
 * listener are plain fields that the screen sets from outside.
 */
package com.dalvirex.mybodytransform.home.presentation.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.viewholder.*

/** The profile rows; the view type is the row's layout. */
class ProfileAdapter : RecyclerView.Adapter<ProfileItemViewHolder>() {
    // Assigning a new list does not notify the adapter, so the caller must do that after setting
    // it.
    var userInfoUiModel: List<UserInfoUiModel> = listOf()
    // Read only when a holder is created, so it must be set before the first rows are laid out;
    // holders already made keep the listener they were given.
    var onClickListener: ProfileOnClickListener? = null

    // Any subtype not listed here, ProportionUiModel among them, falls to the plain proportion
    // layout.
    override fun getItemViewType(position: Int) = when (userInfoUiModel[position]) {
        is UserInfoUiModel.UserInfo -> R.layout.vh_profile_user_info
        is UserInfoUiModel.PaymentUiModel -> R.layout.vh_profile_status
        is UserInfoUiModel.ScoreUiModel -> R.layout.vh_profile_score
        is UserInfoUiModel.ProfessionalProportionUiModel -> R.layout.vh_profile_proportion_professional
        is UserInfoUiModel.ScoreHistoryUiModel -> R.layout.vh_profile_score_history
        is UserInfoUiModel.MembersUiModel -> R.layout.vh_profile_member
        else -> R.layout.vh_profile_proportion
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.vh_profile_user_info -> ProfileUserInfoViewHolder(view, onClickListener)
            R.layout.vh_profile_status -> ProfileStatusViewHolder(view, onClickListener)
            R.layout.vh_profile_score -> ProfileScoreViewHolder(view, onClickListener)
            R.layout.vh_profile_proportion_professional -> ProfileProportionProfessionalViewHolder(view)
            R.layout.vh_profile_score_history -> ProfileScoreHistoryViewHolder(view, onClickListener)
            R.layout.vh_profile_member -> ProfileMemberViewHolder(view, onClickListener)
            else -> ProfileProportionViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ProfileItemViewHolder, position: Int) =
        holder.bindUiModel(userInfoUiModel[position])

    override fun getItemCount() = userInfoUiModel.size
}
