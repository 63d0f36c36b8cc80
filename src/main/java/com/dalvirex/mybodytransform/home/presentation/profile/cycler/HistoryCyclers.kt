/*
 * Three Recycler wrappers show a team member's activity, event and product histories with one
 * shared row layout. The private historyRow extension holds the row setup. It inflates the history
 * item layout, binds its views once per created row, and on each bind writes the title and score
 * picked by the two lambdas it is given. Each cycler adopts its RecyclerView in setup and replaces
 * the whole data set in update, so setup must run first.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.cycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.cycler.BaseCycler
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.EventHistoryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel.TeamActivityDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel.TeamEventDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel.TeamProductDomainModel
import com.squareup.cycler.Recycler
import com.squareup.cycler.StandardRowSpec
import com.squareup.cycler.toDataSource

// The member screen's history lists: one row per entry, its title and its score.

private fun <I : Any, S : I> StandardRowSpec<I, S, View>.historyRow(title: (S) -> String, score: (S) -> Int) =
    create(R.layout.vh_profile_event_history_item) {
        // The binding is made once per inflated view and reused by every later bind of that row.
        val binding = EventHistoryItemBinding.bind(view)
        bind { _, item ->
            binding.titleView.text = title(item)
            // String.format uses the default locale; for example, score 12 gives "12 " followed by
            // the score label.
            binding.statusView.text =
                String.format("%d %s", score(item), view.context.getString(R.string.home_profile_score_score))
        }
    }

class ActivityHistoryCycler : BaseCycler<TeamActivityDomainModel>() {
    /**
     * This is lateinit, so calling update before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cycler: Recycler<TeamActivityDomainModel>

    override fun setup(recyclerView: RecyclerView): BaseCycler<TeamActivityDomainModel> {
        cycler = Recycler.adopt(recyclerView) { row<TeamActivityDomainModel, View> { historyRow({ it.title }, { it.score }) } }
        return this
    }

    /**
     * Each call replaces the whole list with a new data source, and an empty list clears the rows.
     */
    override fun update(data: List<TeamActivityDomainModel>) = cycler.update { this.data = data.toDataSource() }
}

class EventHistoryCycler : BaseCycler<TeamEventDomainModel>() {
    lateinit var cycler: Recycler<TeamEventDomainModel>

    override fun setup(recyclerView: RecyclerView): BaseCycler<TeamEventDomainModel> {
        cycler = Recycler.adopt(recyclerView) { row<TeamEventDomainModel, View> { historyRow({ it.title }, { it.score }) } }
        return this
    }

    override fun update(data: List<TeamEventDomainModel>) = cycler.update { this.data = data.toDataSource() }
}

class ProductHistoryCycler : BaseCycler<TeamProductDomainModel>() {
    lateinit var cycler: Recycler<TeamProductDomainModel>

    override fun setup(recyclerView: RecyclerView): BaseCycler<TeamProductDomainModel> {
        cycler = Recycler.adopt(recyclerView) { row<TeamProductDomainModel, View> { historyRow({ it.title }, { it.score }) } }
        return this
    }

    override fun update(data: List<TeamProductDomainModel>) = cycler.update { this.data = data.toDataSource() }
}
