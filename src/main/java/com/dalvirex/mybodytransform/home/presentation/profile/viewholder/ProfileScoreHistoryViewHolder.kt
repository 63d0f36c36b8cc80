/*
 * Fills the profile's score-history section from a ScoreHistoryUiModel. A non-empty score list is
 * handed to a ScoreHistoryCycler on the row's RecyclerView and capped at three entries, with a
 * "more" link for longer lists. An empty list hides the list and the link and shows the no-score
 * text. The cycler gets no listener, so only the "more" link uses the ProfileOnClickListener.
 * Unlike the member section, no title views are toggled here.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel.ScoreHistoryUiModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.ScoreHistoryCycler

class ProfileScoreHistoryViewHolder(
    itemView: View,
    private val onClickListener: ProfileOnClickListener?
) : ProfileItemViewHolder(itemView) {

    /**
     * One instance per holder, reused and set up again on every non-empty bind.
     */
    private val scoreHistoryCycler = ScoreHistoryCycler()

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        // A model that is not a ScoreHistoryUiModel leaves the row unchanged.
        val model = uiModel as? ScoreHistoryUiModel ?: return
        with(itemView) {
            if (model.scores.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rvProfileScoreHistory)!!.layoutManager = LinearLayoutManager(context)
                scoreHistoryCycler.setup(findViewById<RecyclerView>(R.id.rvProfileScoreHistory)!!)
                // Only the first three scores are listed; the rest are behind the "more" link
                if (model.scores.size > 3) {
                    // For example, six scores show indices 0 to 2, while exactly three scores skip
                    // the link and show all three.
                    scoreHistoryCycler.update(model.scores.subList(0, 3))
                    findViewById<TextView>(R.id.tvProfileScoreHistoryMore)!!.show()
                    findViewById<TextView>(R.id.tvProfileScoreHistoryMore)!!.setOnClickListener {
                        // Taps go to onClickActivityListMoreButton, and a null listener makes them
                        // do nothing.
                        onClickListener?.onClickActivityListMoreButton()
                    }
                } else {
                    findViewById<TextView>(R.id.tvProfileScoreHistoryMore)!!.gone()
                    scoreHistoryCycler.update(model.scores)
                }
                findViewById<RecyclerView>(R.id.rvProfileScoreHistory)!!.show()
                findViewById<TextView>(R.id.tvProfileScoreHistoryNoScore)!!.gone()
            } else {
                findViewById<RecyclerView>(R.id.rvProfileScoreHistory)!!.gone()
                findViewById<TextView>(R.id.tvProfileScoreHistoryMore)!!.gone()
                findViewById<TextView>(R.id.tvProfileScoreHistoryNoScore)!!.show()
            }
        }
    }
}
