/*
 * Binds the score row of the team profile list from the score model variant. The redeem button is
 * hidden on every bind. The category then decides whether the percent, rank badge and score are
 * filled or the score parts are cleared. Other variants return without touching any view.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.visible
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel

class ProfileTeamScoreViewHolder(itemView: View) : ProfileTeamItemViewHolder(itemView) {

    override fun bindUiModel(uiModel: TeamInfoUiModel) {
        (uiModel as? TeamInfoUiModel.TeamScoreUiModel)?.let { teamScoreUiModel ->
            itemView.apply {
                // Hidden unconditionally before the category check, so no row bound here shows the
                // redeem button, whatever its category.
                findViewById<TextView>(R.id.btnProfileScoreRedeem)!!.gone()
                // Only category 4 fills the score group. For other categories the group, the rank
                // badge and the score are cleared, so a reused row shows nothing of an earlier one.
                if (teamScoreUiModel.category == 4) {
                    findViewById<Group>(R.id.groupProfileScore)!!.visible()
                    // An empty percent string is shown as "-", while a value such as "85%" is
                    // shown as it is.
                    if (teamScoreUiModel.percent.isNotEmpty())
                        findViewById<TextView>(R.id.tvProfileScorePercent)!!.text = teamScoreUiModel.percent
                    else
                        findViewById<TextView>(R.id.tvProfileScorePercent)!!.text = "-"
                    // The badge is hidden first, so ranks with no case below stay badgeless. Rank
                    // "2" sets ic_rank_2 and shows it, while "4", "0" or "" leave it hidden, even
                    // if a reused row showed a badge before.
                    findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.gone()
                    // Rank is compared as a string, so "01" or " 1" match no case and show no
                    // badge.
                    when (teamScoreUiModel.rank) {
                        "1" -> {
                            findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.setImageResource(R.drawable.ic_rank_1)
                            findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.visible()
                        }
                        "2" -> {
                            findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.setImageResource(R.drawable.ic_rank_2)
                            findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.visible()
                        }
                        "3" -> {
                            findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.setImageResource(R.drawable.ic_rank_3)
                            findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.visible()
                        }
                    }
                    // The score string is shown as given, with no "-" fallback for an empty value,
                    // unlike the percent above.
                    findViewById<TextView>(R.id.tvProfileScoreScore)!!.text = teamScoreUiModel.score
                } else {
                    findViewById<Group>(R.id.groupProfileScore)!!.gone()
                    findViewById<ImageView>(R.id.imageProfileScoreRankingBadge)!!.gone()
                    findViewById<TextView>(R.id.tvProfileScoreScore)!!.text = ""
                }
            }
        } ?: return
    }
}
