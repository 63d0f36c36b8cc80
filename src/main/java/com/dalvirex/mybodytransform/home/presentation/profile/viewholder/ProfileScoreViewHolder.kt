/*
 * Binds a ScoreUiModel into a profile list row and ignores any other UserInfoUiModel variant. A
 * tap on the redeem button goes to the optional listener's onClickRedeemButton. For a type 4 model
 * it shows the score group, fills in the percent and score text, and picks a ranking badge when
 * the rank is "1", "2" or "3".
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener

class ProfileScoreViewHolder(itemView: View, private val onClickListener: ProfileOnClickListener?) : ProfileItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        // Any other model variant returns here, so none of the row's views are touched.
        if(uiModel !is UserInfoUiModel.ScoreUiModel)
            return
        // The redeem handler is attached before the type check, so every ScoreUiModel gets it;
        // with a null listener a tap does nothing.
        itemView.findViewById<TextView>(R.id.btnProfileScoreRedeem)!!.setOnClickListener {
            onClickListener?.onClickRedeemButton()
        }
        // Only the score item type (4) is rendered by this holder
        if(uiModel.type == 4){
            itemView.findViewById<Group>(R.id.groupProfileScore)!!.show()
            // An empty percent string shows "-" instead of a blank label.
            if(uiModel.percent.isNotEmpty()){
                itemView.findViewById<TextView>(R.id.tvProfileScorePercent)!!.text = uiModel.percent
            } else {
                itemView.findViewById<TextView>(R.id.tvProfileScorePercent)!!.text = "-"
            }
            // The badge is hidden first so that a rank outside "1"–"3", such as "4" or "", leaves
            // no badge; each matching branch sets its icon and shows the badge again.
            itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.gone()
            when (uiModel.rank) {
                "1" -> {
                    itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.setImageResource(R.drawable.ic_rank_1)
                    itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.show()
                }
                "2" -> {
                    itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.setImageResource(R.drawable.ic_rank_2)
                    itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.show()
                }
                "3" -> {
                    itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.setImageResource(R.drawable.ic_rank_3)
                    itemView.findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.show()
                }
            }
            // The score string is shown as given, with no empty-value fallback like the one used
            // for percent.
            itemView.findViewById<TextView>(R.id.tvProfileScoreScore)!!.text = uiModel.score
        }
    }
}
