/*
 * Displays activity-category banners in a RecyclerView. For each row it picks the lock, pass-send
 * or pass-fail overlay, the status label, its tint and whether the row is clickable, based on the
 * item's status and isLocked flag. The owner must call setListener before any row is created and
 * setAdapter before any row is bound. It must also set size, because the adapter reports only that
 * field as its item count. Row clicks send the bound position back through the nested listener
 * interface.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel.ActivityCateDetailDomainModel
import kotlinx.android.synthetic.main.vh_home_information.view.*

internal class ActivityCateAdapter :
    RecyclerView.Adapter<ActivityCateAdapter.ItemActivityViewHolder>() {

    // Item count reported to RecyclerView and set apart from the list; it must not exceed the list
    // length, because onBindViewHolder indexes the list directly, e.g. size 3 with a 2-item list
    // fails when position 2 is bound.
    var size = 0
    // Must be set through setListener before the first onCreateViewHolder, otherwise reading this
    // lateinit property throws.
    private lateinit var listener: ItemActivityViewHolder.OnItemActivityCateListener
    // Must be set through setAdapter before the first bind; it is read only in onBindViewHolder.
    private lateinit var activityCateDetailList: List<ActivityCateDetailDomainModel>

    class ItemActivityViewHolder(
        itemView: View, private val listener: OnItemActivityCateListener
    ) : RecyclerView.ViewHolder(itemView) {

        // Statuses 0, 1 and 2 each set all three group visibilities, because a recycled view keeps
        // whatever the previous item left. Any other status changes only the banner and title, so
        // the previous item's overlay, label and click listener stay.
        fun bind(activityCateDetail: ActivityCateDetailDomainModel, position: Int) {

            itemView.apply {

                itemView.imageHomeInformationBanner.load(activityCateDetail.imageUrl)

                // The title is hidden for every item, whatever its status.
                gone(tvHomeInformationTitle)

                // Status 0: not available yet, item is not clickable
                if (activityCateDetail.status == 0) {

                    gone(groupHomeInformationPassSend)
                    gone(groupHomeInformationPassFail)
                    show(groupHomeInformationLock)

                    tvHomeInformationStatus.text =
                        context.getString(R.string.home_information_banner_coming_soon)

                    tvHomeInformationStatus.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                    )

                    // Clearing the listener stops a click handler left over from this recycled
                    // view's earlier binding.
                    setOnClickListener(null)
                    return
                }

                // Status 1: a locked item shows the pass-send overlay, and an unlocked one is the
                // current item with the accent tint; both are clickable.
                if (activityCateDetail.status == 1) {

                    if (activityCateDetail.isLocked) {

                        gone(groupHomeInformationLock)

                        setOnClickListener { listener.onItemInformationClick(position) }

                        show(groupHomeInformationPassSend)
                        gone(groupHomeInformationPassFail)

                        tvHomeInformationStatus.text =
                            context.getString(R.string.home_information_banner_pass_send)
                        tvHomeInformationStatus.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                        )

                    } else {

                        gone(groupHomeInformationLock)
                        gone(groupHomeInformationPassSend)
                        gone(groupHomeInformationPassFail)

                        setOnClickListener { listener.onItemInformationClick(position) }

                        tvHomeInformationStatus.text =
                            context.getString(R.string.home_information_banner_current)
                        tvHomeInformationStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context, R.color.color_accent_transparent
                            )
                        )

                    }

                    // Replaces the listener set in either branch with an identical one, so every
                    // status-1 row reports its bound position.
                    setOnClickListener { listener.onItemInformationClick(position) }

                    return
                }

                // Status 2: locked shows pass-send and unlocked shows pass-fail, both on the dark
                // tint; the listener set after the branches keeps them clickable.
                if (activityCateDetail.status == 2) {

                    if (activityCateDetail.isLocked) {

                        gone(groupHomeInformationLock)
                        show(groupHomeInformationPassSend)
                        gone(groupHomeInformationPassFail)

                        tvHomeInformationStatus.text =
                            context.getString(R.string.home_information_banner_pass_send)
                        tvHomeInformationStatus.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                        )

                    } else {

                        gone(groupHomeInformationLock)
                        gone(groupHomeInformationPassSend)
                        show(groupHomeInformationPassFail)

                        tvHomeInformationStatus.text =
                            context.getString(R.string.home_information_banner_pass_fail)
                        tvHomeInformationStatus.setBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.black_transparent_60)
                        )

                    }

                    setOnClickListener { listener.onItemInformationClick(position) }
                }

            }
        }

        interface OnItemActivityCateListener {
            fun onItemInformationClick(position: Int)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemActivityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vh_home_information, parent, false
        )
        // The holder keeps the listener it was created with, so a later setListener reaches only
        // holders created after that call.
        return ItemActivityViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ItemActivityViewHolder, position: Int) {
        holder.bind(activityCateDetailList[position], position)
    }

    override fun getItemCount(): Int = size

    // Only stores the list; it neither updates size nor notifies the adapter, so callers must do
    // both.
    fun setAdapter(activityCateDetailList: List<ActivityCateDetailDomainModel>) {
        this.activityCateDetailList = activityCateDetailList
    }

    fun setListener(listener: ItemActivityViewHolder.OnItemActivityCateListener) {
        this.listener = listener
    }

}
