/*
 * Shows redeemed items with the event-history row layout, using the name as the title and the
 * points as the status.
 */
package com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.EventHistoryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.GetRedeemHistoryDomainModel.HistoryRedeemInfo

/** One row per redeemed item: its name, and the points spent. */
class RedeemHistoryAdapter : RecyclerView.Adapter<RedeemHistoryAdapter.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a redraw.
     */
    var redeemList: List<HistoryRedeemInfo> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_profile_event_history_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount follows redeemList.size, so every bound position has an item.
        val item = redeemList[position]
        holder.binding.titleView.text = item.name
        // The point count is shown as a bare number, with no unit or formatting.
        holder.binding.statusView.text = item.point.toString()
    }

    override fun getItemCount() = redeemList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = EventHistoryItemBinding.bind(view)
    }
}
