/*
 * Shows a list of activity score entries in a RecyclerView with Square's cycler library. setup
 * adopts the view and defines one row type inflated from a layout, and update swaps in new data.
 * setup must run before update.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.cycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.cycler.BaseCycler
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.SummaryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource

class ScoreHistoryCycler : BaseCycler<UserInfoDomainModel.ActivityDomainModel>() {

    /**
     * Set only in setup, so calling update first throws UninitializedPropertyAccessException.
     */
    private lateinit var cycler: Recycler<UserInfoDomainModel.ActivityDomainModel>

    override fun setup(recyclerView: RecyclerView): BaseCycler<UserInfoDomainModel.ActivityDomainModel> {
        // adopt() fails when the RecyclerView has no layout manager assigned yet
        this.cycler = Recycler.adopt(recyclerView) {
            row<UserInfoDomainModel.ActivityDomainModel, View> {
                create(R.layout.vh_profile_score_history_item) {
                    SummaryItemBinding.bind(view).apply {
                        bind { _, item ->
                            valueText.text = item.title
                            // The field named titleText receives the score followed by a localized
                            // label, for example a score of 12 yields "12 " plus that string. The
                            // title goes into valueText.
                            titleText.text = String.format(
                                "%d %s",
                                item.score,
                                rootView.context.getString(R.string.home_profile_score_score)
                            )
                        }
                    }
                }
            }
        }
        return this
    }

    override fun update(data: List<UserInfoDomainModel.ActivityDomainModel>) {
        // Replaces the whole data source on each call rather than appending.
        cycler.update { this.data = data.toDataSource() }
    }
}
