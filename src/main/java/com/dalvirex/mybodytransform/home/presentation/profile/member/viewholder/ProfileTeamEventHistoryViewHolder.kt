/*
 * Binds the event-history row of the team profile list when given the event-history model variant.
 * It sets the title, then either feeds the events into a per-holder EventHistoryCycler or shows
 * the empty-list message. The list and the message are always switched as a pair, so a reused row
 * shows only one of them. Any other variant leaves the views as they were.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.visible
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.EventHistoryCycler
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource

class ProfileTeamEventHistoryViewHolder(itemView: View) : ProfileTeamItemViewHolder(itemView) {

    /**
     * Created once per holder and kept across binds, so each bind that has events pushes its data
     * into this same cycler.
     */
    private val eventHistoryCycler = EventHistoryCycler()

    /**
     * The as? cast yields null for other variants, and the trailing elvis then returns. The let
     * block always yields itemView, so that elvis only fires on a failed cast.
     */
    override fun bindUiModel(uiModel: TeamInfoUiModel) {
        (uiModel as? TeamInfoUiModel.TeamEventHistoryUiModel)?.let { teamEventHistoryUiModel ->
            itemView.apply {
                findViewById<TextView>(R.id.tvProfileEventHistoryTitle)!!.text = context.getString(R.string.home_profile_event_history_title)
                if (teamEventHistoryUiModel.events.isNotEmpty()) {
                    // The layout manager and cycler setup run on every bind that has events; a
                    // bind with an empty list skips both.
                    findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.layoutManager = LinearLayoutManager(context)
                    eventHistoryCycler.apply {
                        setup(findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!)
                        // Assigns this bind's events, wrapped by toDataSource, as the cycler's
                        // data inside an update block.
                        cycler.update { this.data = teamEventHistoryUiModel.events.toDataSource() }
                    }
                    findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.visible()
                    findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.gone()
                } else {
                    // The empty branch hides the list before showing the message.
                    findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.gone()
                    findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.visible()
                    findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.text = context.getString(R.string.home_profile_event_history_no_event)
                }
            }

        } ?: return
    }
}
