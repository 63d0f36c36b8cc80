/*
 * A profile list row whose bind does nothing, so its views keep whatever the inflated layout
 * shows.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel

class ProfileJigsawViewHolder(
    itemView: View
) : ProfileItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: UserInfoUiModel) {}
}
