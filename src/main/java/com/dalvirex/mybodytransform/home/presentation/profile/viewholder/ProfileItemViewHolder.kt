/*
 * Base for the profile list rows: each subclass fills its own views from the shared
 * UserInfoUiModel in bindUiModel.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel

abstract class ProfileItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindUiModel(uiModel: UserInfoUiModel)
}
