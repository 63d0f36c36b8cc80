/*
 * Adapter that shows a list of events as banner cards, each with an image, a title, a status label
 * and one of several overlay groups. The caller must assign eventList, listener and size before
 * the RecyclerView creates or binds rows. The row count comes from size rather than from the list
 * itself. Each bind reads the event's numeric status and passed flag to choose which overlay is
 * visible, the label text and colour, and whether a tap reports the event id to the listener.
 */
package com.dalvirex.mybodytransform.home.presentation.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel

class ActivityAdapter : RecyclerView.Adapter<ActivityAdapter.ItemActivityViewHolder>() {
    /**
     * Lateinit, so binding a row before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventList: List<EventListDomainModel.EventDomainModel>
    /**
     * Each view holder captures this at creation, so assigning a new listener later does not reach
     * holders that already exist.
     */
    lateinit var listener: ItemActivityViewHolder.OnItemActivityListener
    /**
     * Kept apart from eventList and must not exceed its length: with size 5 and 3 events, binding
     * position 3 throws IndexOutOfBoundsException. The default of 0 shows no rows until it is set.
     */
    var size: Int = 0

    override fun onBindViewHolder(holder: ItemActivityViewHolder, position: Int) {
        holder.bind(eventList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemActivityViewHolder = ItemActivityViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.vh_home_information, parent,
            false
        ), listener
    )

    /**
     * Uses the size field, not eventList.size.
     */
    override fun getItemCount(): Int = size

    class ItemActivityViewHolder(
        itemView: View,
        private val listener: OnItemActivityListener
    ) : RecyclerView.ViewHolder(itemView) {
        interface OnItemActivityListener {
            fun onItemActivityClick(eventId: String)
        }

        /**
         * Holders are recycled, so each handled status sets all three overlay groups, the label
         * and the click listener explicitly, and nothing carries over from the event shown before.
         */
        fun bind(event: EventListDomainModel.EventDomainModel) {
            // The !! throws if the inflated layout lacks this id. Coil's load fetches the image
            // asynchronously into the view.
            itemView.findViewById<ImageView>(R.id.imageHomeInformationBanner)!!.apply {
                load(event.imageUrl)
            }
            itemView.findViewById<TextView>(R.id.tvHomeInformationTitle)!!.text = event.title
            // 0: coming soon, 1: running, 2: ended
            when (event.status) {
                // Coming soon: the lock overlay and a dark label are shown, and the click listener
                // is cleared so the card cannot be tapped.
                0 -> {
                    itemView.findViewById<Group>(R.id.groupHomeInformationLock)!!.show()
                    itemView.findViewById<Group>(R.id.groupHomeInformationPassSend)!!.gone()
                    itemView.findViewById<Group>(R.id.groupHomeInformationPassFail)!!.gone()
                    itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                        itemView.context.getString(R.string.home_information_banner_coming_soon)
                    itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                    )
                    itemView.setOnClickListener(null)
                }
                1 -> {
                    // A passed event gets the pass-send overlay and label, the same result as a
                    // passed event in status 2.
                    if (event.passed) {
                        itemView.findViewById<Group>(R.id.groupHomeInformationLock)!!.gone()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassSend)!!.show()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassFail)!!.gone()
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                            itemView.context.getString(R.string.home_information_banner_pass_send)
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                        )
                    } else {
                        // Running and not passed: all overlays are hidden, and the label uses the
                        // accent colour instead of dark to mark the event as current.
                        itemView.findViewById<Group>(R.id.groupHomeInformationLock)!!.gone()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassSend)!!.gone()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassFail)!!.gone()
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                            itemView.context.getString(R.string.home_information_banner_current)
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.color_accent_transparent)
                        )
                    }
                    // Only running and ended events report taps, passing this event's id to the
                    // listener given at construction.
                    itemView.setOnClickListener { listener.onItemActivityClick(event.id) }
                }
                2 -> {
                    if (event.passed) {
                        itemView.findViewById<Group>(R.id.groupHomeInformationLock)!!.gone()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassSend)!!.show()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassFail)!!.gone()
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                            itemView.context.getString(R.string.home_information_banner_pass_send)
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                        )
                    } else {
                        itemView.findViewById<Group>(R.id.groupHomeInformationLock)!!.gone()
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassSend)!!.gone()
                        // Ended and not passed: only the fail overlay is shown, with the fail
                        // label.
                        itemView.findViewById<Group>(R.id.groupHomeInformationPassFail)!!.show()
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.text =
                            itemView.context.getString(R.string.home_information_banner_pass_fail)
                        itemView.findViewById<TextView>(R.id.tvHomeInformationStatus)!!.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                        )
                    }
                    // Ended events stay tappable whether passed or not.
                    itemView.setOnClickListener { listener.onItemActivityClick(event.id) }
                }
            }
        }
    }

}
