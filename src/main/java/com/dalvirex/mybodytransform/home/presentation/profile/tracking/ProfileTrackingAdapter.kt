/*
 * Lists parcels with their barcode and latest state description. The row count comes from count,
 * which callers set apart from items, so count must stay at or below items.size or binding a row
 * fails on the list index.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.tracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.EventHistoryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.TrackThaiPostDomainModel

/** One row per parcel: its barcode and its latest state. */
class ProfileTrackingAdapter : RecyclerView.Adapter<ProfileTrackingAdapter.ViewHolder>() {
    var items: List<TrackThaiPostDomainModel> = listOf()
    /**
     * getItemCount reads this instead of items.size.
     */
    var count = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_profile_event_history_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleView.text = item.barcode
        // Takes the last entry in states as the latest one, and shows a dash when a parcel has
        // none.
        holder.binding.statusView.text = item.states.lastOrNull()?.description ?: "-"
    }

    override fun getItemCount() = count

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = EventHistoryItemBinding.bind(view)
    }
}
