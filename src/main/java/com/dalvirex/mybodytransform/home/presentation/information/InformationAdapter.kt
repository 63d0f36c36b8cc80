/*
 * Shows a list of event banners. Each row loads the event's image and title, then uses the event's
 * status, isUnlocked and isPassed values to choose which overlay group is visible, the status
 * label's text and background colour, and whether a click goes anywhere. Both lateinit properties
 * must be set before the RecyclerView first creates or binds a row. Row clicks reach the shared
 * listener as either the event id or the event's lock message.
 */
package com.dalvirex.mybodytransform.home.presentation.information

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel.EventDomainModel

class InformationAdapter: RecyclerView.Adapter<InformationAdapter.ItemInformationViewHolder>() {

    /**
     * Must be assigned before the first onCreateViewHolder call. Each holder keeps the listener it
     * was given when it was created, so reassigning this later does not change holders that
     * already exist.
     */
    lateinit var listener: ItemInformationViewHolder.OnItemInformationListener

    lateinit var eventList: List<EventDomainModel>

    /**
     * Row count reported to the RecyclerView, kept separately from eventList. It must not exceed
     * eventList.size, because onBindViewHolder reads eventList by position.
     */
    var size: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemInformationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row view itself. The parent
        // is still passed so the layout params come from the list.
        val view = inflater.inflate(R.layout.vh_home_information, parent, false)
        return ItemInformationViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ItemInformationViewHolder, position: Int) {
        holder.bind(eventList[position])
    }

    override fun getItemCount(): Int {
        return size
    }

    class ItemInformationViewHolder(
        itemView: View,
        private val listener: OnItemInformationListener,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holders are recycled. For statuses 0, 1 and 2, each branch therefore sets all three
         * overlay groups, the label and the click handler, so a reused row does not keep the
         * previous event's state.
         */
        fun bind(event: EventDomainModel) {

            itemView.findViewById<ImageView>(R.id.imageHomeInformationBanner)!!
                .load(event.imageUrl)

            itemView.findViewById<TextView>(R.id.tvHomeInformationTitle)!!
                .text = event.title

            // Status 0 shows a locked row labelled coming soon. Status 1 depends on isUnlocked,
            // then on isPassed. Status 2 shows a pass or fail result. Rows with status 0 or 2 have
            // no click handler.
            when (event.status) {

                0 -> {  // Coming Soon
                    gone(itemView.findViewById(R.id.groupHomeInformationPassSend))
                    show(itemView.findViewById(R.id.groupHomeInformationLock))
                    gone(itemView.findViewById(R.id.groupHomeInformationPassFail))
                    itemView.setOnClickListener(null)
                    itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                        itemView.context.getString(R.string.home_information_banner_coming_soon)
                    itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!
                        .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent_60))
                }

                1 -> {  // Now
                    // A current event that is still locked shows the lock group. Tapping it passes
                    // event.message to the lock callback instead of opening the event.
                    if (event.isUnlocked.not()) {
                        gone(itemView.findViewById(R.id.groupHomeInformationPassSend))
                        show(itemView.findViewById(R.id.groupHomeInformationLock))
                        gone(itemView.findViewById(R.id.groupHomeInformationPassFail))

                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                            itemView.context.getString(R.string.home_information_banner_current)
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!
                            .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent_60))
                        itemView.setOnClickListener {
                            handleLockClick(event, it)
                        }
                    } else {
                        // A passed event shows the pass-send group. A not-passed event hides all
                        // three groups and uses the accent background so the label stands out.
                        when (event.isPassed) {
                            true -> {
                                gone(itemView.findViewById(R.id.groupHomeInformationLock))
                                show(itemView.findViewById(R.id.groupHomeInformationPassSend))
                                gone(itemView.findViewById(R.id.groupHomeInformationPassFail))
                                itemView.setOnClickListener(null)

                                itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                                    itemView.context.getString(R.string.home_information_banner_pass_send)
                                itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!
                                    .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent_60))
                            }

                            false -> {
                                gone(itemView.findViewById(R.id.groupHomeInformationLock))
                                gone(itemView.findViewById(R.id.groupHomeInformationPassSend))
                                gone(itemView.findViewById(R.id.groupHomeInformationPassFail))

                                itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                                    itemView.context.getString(R.string.home_information_banner_current)
                                itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!
                                    .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_accent_transparent))
                            }
                        }
                        // This runs after the isPassed branch, so it replaces the null listener
                        // set for the passed case. For example, status 1 with isUnlocked true and
                        // isPassed true still ends up sending eventId to onItemInformationClick.
                        itemView.setOnClickListener {
                            handleEventClick(event, it)
                        }
                    }
                }

                2 -> {  // Done
                    // A finished event shows either the pass-send group or the pass-fail group,
                    // each with its matching label on the same dark background.
                    when (event.isPassed) {
                        true -> {
                            gone(itemView.findViewById(R.id.groupHomeInformationLock))
                            show(itemView.findViewById(R.id.groupHomeInformationPassSend))
                            gone(itemView.findViewById(R.id.groupHomeInformationPassFail))

                            itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                                itemView.context.getString(R.string.home_information_banner_pass_send)
                            itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!
                                .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent_60))
                        }

                        false -> {
                            gone(itemView.findViewById(R.id.groupHomeInformationLock))
                            gone(itemView.findViewById(R.id.groupHomeInformationPassSend))
                            show(itemView.findViewById(R.id.groupHomeInformationPassFail))

                            itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                                itemView.context.getString(R.string.home_information_banner_pass_fail)
                            itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!
                                .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent_60))
                        }
                    }
                    itemView.setOnClickListener(null)
                }

                else -> {}
            }
        }

        /**
         * Sends only the event's message to the listener. The host decides how to present it.
         */
        private fun handleLockClick(event: EventDomainModel, view: View) {
            listener.onItemInformationLockClick(event.message)
        }

        private fun handleEventClick(event: EventDomainModel, view: View) {
            listener.onItemInformationClick(event.eventId)
        }

        /**
         * Implemented by the screen that hosts the list. onItemInformationClick receives the id of
         * an unlocked current event. onItemInformationLockClick receives the message of a current
         * event that is still locked.
         */
        interface OnItemInformationListener {
            fun onItemInformationClick(eventId: String)
            fun onItemInformationLockClick(message: String)
        }
    }
}
