/*
 * Shows the items of a redeem summary in a RecyclerView through a Recycler. setup adopts the view
 * and defines one row type, and update swaps in a new list. setup must be called before update,
 * because the Recycler field is lateinit.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.cycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.cycler.BaseCycler
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.SummaryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryItemUiModel
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource

/** The redeem summary's items: name and quantity. */
class RedeemSummaryCycler : BaseCycler<ProfileRedeemSummaryItemUiModel>() {
    private lateinit var cycler: Recycler<ProfileRedeemSummaryItemUiModel>

    override fun setup(recyclerView: RecyclerView): BaseCycler<ProfileRedeemSummaryItemUiModel> {
        cycler = Recycler.adopt(recyclerView) {
            row<ProfileRedeemSummaryItemUiModel, View> {
                create(R.layout.vh_profile_score_history_item) {
                    // The row reuses the score history item layout, bound through
                    // SummaryItemBinding.
                    val binding = SummaryItemBinding.bind(view)
                    bind { _, item ->
                        binding.valueText.text = item.name
                        // The quantity is shown as its decimal text, so 3 becomes "3".
                        binding.titleText.text = item.quantity.toString()
                    }
                }
            }
        }
        return this
    }

    override fun update(data: List<ProfileRedeemSummaryItemUiModel>) = cycler.update { this.data = data.toDataSource() }
}
