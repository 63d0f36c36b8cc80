/*
 * Binds an Activities team item into a card that shows a title and then either a list of
 * activities or a message saying there are none. Other model types return without touching the
 * views. The list rows are handed to one ActivityHistoryCycler kept by this holder.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.ActivityHistoryCycler

class ProfileTeamActivityHistoryViewHolder(itemView: View) : ProfileTeamItemViewHolder(itemView) {
    /**
     * One cycler per holder, so it is set up again and updated on every bind with activities.
     */
    private val activityHistoryCycler = ActivityHistoryCycler()

    override fun bindUiModel(uiModel: TeamInfoUiModel) {
        if (uiModel !is TeamInfoUiModel.Activities) {
            return
        }
        // The title is set on every bind, even when there are no activities, and it reuses the
        // event-history view ids.
        itemView.findViewById<TextView>(R.id.tvProfileEventHistoryTitle)!!.text =
            itemView.context.getString(R.string.home_profile_activity_history_title)

        itemView.findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.apply {
            if (uiModel.activities.isNotEmpty()) {
                // Inside this nested apply, the show call at the end targets the RecyclerView, the
                // innermost receiver.
                itemView.findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.apply {
                    layoutManager = LinearLayoutManager(itemView.context)
                    activityHistoryCycler.setup(this)
                    activityHistoryCycler.update(uiModel.activities)
                    show()
                }
                // This call belongs to the outer apply, so it hides the no-activity TextView.
                gone()
            } else {
                // The list is hidden here so a recycled holder that was last bound with activities
                // does not keep showing the old rows.
                itemView.findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.gone()
                show()
                text = itemView.context.getString(R.string.home_profile_activity_history_no_activity)
            }
        }
    }
}
