/*
 * Binds the product-history row of the team profile list. It follows the same steps as the
 * event-history holder on the same view ids, but with its own title and empty-message strings. It
 * feeds the model's products into a per-holder ProductHistoryCycler. When products exist, the
 * nested list is shown and the empty text hidden; otherwise the reverse happens, so a reused row
 * shows only one of them. Other model variants bind nothing.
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
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.ProductHistoryCycler
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource

class ProfileTeamProductHistoryViewHolder(itemView: View) : ProfileTeamItemViewHolder(itemView) {

    /**
     * One cycler per holder, kept for the holder's lifetime and given new data on each bind that
     * has products.
     */
    private val productHistoryCycler = ProductHistoryCycler()

    override fun bindUiModel(uiModel: TeamInfoUiModel) {
        (uiModel as? TeamInfoUiModel.TeamProductHistoryUiModel)?.let { teamProductHistoryUiModel ->
            itemView.apply {
                // The ids carry event-history names because this row reads the same ids; only the
                // strings set here mark it as product history.
                findViewById<TextView>(R.id.tvProfileEventHistoryTitle)!!.text = context.getString(R.string.home_profile_product_history_title)
                if (teamProductHistoryUiModel.products.isNotEmpty()) {
                    // Set before setup hands the RecyclerView to the cycler, and repeated on every
                    // bind that has products.
                    findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.layoutManager = LinearLayoutManager(context)
                    productHistoryCycler.apply {
                        setup(findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!)
                        // Assigns this bind's products, wrapped by toDataSource, as the cycler's
                        // data inside an update block.
                        cycler.update { this.data = teamProductHistoryUiModel.products.toDataSource() }
                    }
                    findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.visible()
                    findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.gone()
                } else {
                    findViewById<RecyclerView>(R.id.rvProfileEventHistory)!!.gone()
                    findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.visible()
                    // The empty message is a product-specific string, written on each empty bind.
                    findViewById<TextView>(R.id.tvProfileEventHistoryNoEvent)!!.text = context.getString(R.string.home_profile_product_history_no_product)
                }
            }

        } ?: return
    }

}
