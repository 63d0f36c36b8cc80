/*
 * Base holder of the member screen's rows; each subclass fills its view from the TeamInfoUiModel
 * it receives.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel

abstract class ProfileTeamItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindUiModel(uiModel: TeamInfoUiModel)
}
