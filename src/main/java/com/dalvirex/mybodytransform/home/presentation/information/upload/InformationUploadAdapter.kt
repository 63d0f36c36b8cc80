/*
 * Renders the list of information categories, picking one of four row layouts from each category's
 * type. getItemViewType maps the type to a view type, onCreateViewHolder inflates the matching
 * layout and hands it a click listener, and onBindViewHolder fills the holder from that category's
 * dataTypeList. Body and weight rows bind directly, while proportion and fat rows each get a fresh
 * nested InformationProportionAdapter placed into their own inner RecyclerView. The listener
 * properties must be assigned before the RecyclerView creates its first holders, and dataCateList
 * must be filled by the caller.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel
import com.dalvirex.mybodytransform.home.presentation.information.upload.viewholder.body.InformationBodyViewHolder
import com.dalvirex.mybodytransform.home.presentation.information.upload.fat.InformationFatViewHolder
import com.dalvirex.mybodytransform.home.presentation.information.upload.proportion.InformationProportionAdapter
import com.dalvirex.mybodytransform.home.presentation.information.upload.proportion.InformationProportionViewHolder
import com.dalvirex.mybodytransform.home.presentation.information.upload.viewholder.weight.InformationWeightViewHolder
import kotlinx.android.synthetic.main.vh_information_fat.view.rvInformationFatItem
import kotlinx.android.synthetic.main.vh_information_proportion.view.rvInformationProportionItem

class InformationUploadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit, so creating a holder whose listener is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onBodyClickListener: InformationBodyViewHolder.OnBodyClickListener
    lateinit var onWeightClickListener: InformationWeightViewHolder.OnWeightClickListener
    /**
     * Shared by proportion and fat rows, including their nested adapters.
     */
    lateinit var onProportionClickListener: InformationProportionAdapter.ItemInformationProportionViewHolder.OnProportionClickListener

    /**
     * Drives both item count and view types; nothing here calls notify, so whoever replaces or
     * changes the list must notify the adapter.
     */
    var dataCateList: ArrayList<EventDetailDomainModel.DataCateListDomainModel> = arrayListOf()

    /**
     * Types 0 to 3 pass through unchanged; any other value, for example 7, falls back to VH_BODY
     * and renders with the body layout.
     */
    override fun getItemViewType(position: Int) =
        when (dataCateList[position].type) {
            VH_BODY -> {
                VH_BODY
            }
            VH_WEIGHT -> {
                VH_WEIGHT
            }
            VH_PROPORTION -> {
                VH_PROPORTION
            }
            VH_FAT -> {
                VH_FAT
            }
            else -> VH_BODY
        }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VH_BODY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.vh_information_body, parent, false)
                InformationBodyViewHolder(
                    view,
                    onBodyClickListener
                )
            }
            VH_WEIGHT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.vh_information_weight, parent, false)
                InformationWeightViewHolder(
                    view,
                    onWeightClickListener
                )
            }
            VH_PROPORTION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.vh_information_proportion, parent, false)
                InformationProportionViewHolder(
                    view,
                    onProportionClickListener
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.vh_information_fat, parent, false)
                InformationFatViewHolder(
                    view,
                    onProportionClickListener
                )
            }
        }

    override fun getItemCount() = dataCateList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int,
    ) {
        // Dispatches on the holder's class rather than on the view type, so each branch can use
        // that holder's own bind or listener.
        when (holder) {
            is InformationBodyViewHolder -> {
                holder.bind(dataCateList[position].dataTypeList)
            }
            is InformationWeightViewHolder -> {
                holder.bind(dataCateList[position].dataTypeList)
            }
            is InformationProportionViewHolder -> {
                val data = dataCateList[position].dataTypeList
                with(holder.itemView) {
                    // A new nested adapter and layout manager are built on every bind, including
                    // rebinding a recycled holder, replacing whatever that holder showed before.
                    val proportionAdapter = InformationProportionAdapter()
                    // The same nested adapter class serves both proportion and fat rows; the view
                    // type passed here selects its mode.
                    proportionAdapter.setAdapter(VH_PROPORTION, data)
                    proportionAdapter.setListener(holder.onProportionClickListener)
                    rvInformationProportionItem.apply {
                        // Inside apply, plain this is the inner RecyclerView, so the qualified
                        // this@with takes the context from the row's itemView.
                        layoutManager = LinearLayoutManager(this@with.context)
                        adapter = proportionAdapter
                    }
                }
            }
            is InformationFatViewHolder -> {
                val data = dataCateList[position].dataTypeList
                with(holder.itemView) {
                    val proportionAdapter = InformationProportionAdapter()
                    proportionAdapter.setAdapter(VH_FAT, data)
                    proportionAdapter.setListener(holder.onProportionClickListener)
                    rvInformationFatItem.apply {
                        layoutManager = LinearLayoutManager(this@with.context)
                        adapter = proportionAdapter
                    }
                }
            }
        }
    }

    /**
     * These values are both the category type codes read from dataCateList and the RecyclerView
     * view type ids, so changing one changes the other.
     */
    companion object {
        private const val VH_BODY = 0
        private const val VH_FAT = 3
        private const val VH_PROPORTION = 2
        private const val VH_WEIGHT = 1
    }
}
