/*
 * Lists a team member's details as mixed rows, one per TeamInfoUiModel. getItemViewType maps each
 * model subtype to one of five int constants. onCreateViewHolder uses that constant to pick a
 * layout and then a holder. onBindViewHolder passes the model at the position to the holder.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.member.viewholder.*

/** The member screen's rows: score, information, then the activity, event and product histories. */
class ProfileMemberAdapter : RecyclerView.Adapter<ProfileTeamItemViewHolder>() {
    // Assigning a new list does not notify the adapter.
    var items: List<TeamInfoUiModel> = listOf()

    // Any subtype not listed becomes INFO.
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TeamInfoUiModel.TeamScoreUiModel -> SCORE
        is TeamInfoUiModel.Activities -> ACTIVITIES
        is TeamInfoUiModel.TeamEventHistoryUiModel -> EVENTS
        is TeamInfoUiModel.TeamProductHistoryUiModel -> PRODUCTS
        else -> INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileTeamItemViewHolder {
        // ACTIVITIES, EVENTS and PRODUCTS share the event history layout; only the holder class
        // differs.
        val layout = when (viewType) {
            SCORE -> R.layout.vh_profile_score
            INFO -> R.layout.vh_profile_team_info
            else -> R.layout.vh_profile_event_history
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // PRODUCTS has no branch of its own and reaches the product history holder through else.
        return when (viewType) {
            SCORE -> ProfileTeamScoreViewHolder(view)
            INFO -> ProfileTeamInfoViewHolder(view)
            ACTIVITIES -> ProfileTeamActivityHistoryViewHolder(view)
            EVENTS -> ProfileTeamEventHistoryViewHolder(view)
            else -> ProfileTeamProductHistoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ProfileTeamItemViewHolder, position: Int) = holder.bindUiModel(items[position])

    override fun getItemCount() = items.size

    private companion object {
        const val SCORE = 0
        const val INFO = 1
        const val ACTIVITIES = 2
        const val EVENTS = 3
        const val PRODUCTS = 4
    }
}
