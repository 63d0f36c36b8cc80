/*
 * Shows a list of DataTypeDomainModel entries in a RecyclerView, each row with an image, a title
 * and a value, and reports a tapped row to one listener. Call setListener before the first row is
 * created, because onCreateViewHolder passes the lateinit listener into every holder. setAdapter
 * replaces the whole list and the shared category id, then redraws all rows. bind fills a row and
 * attaches a click handler that sends the row's data and one image path.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload.proportion

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel
import java.io.File

class InformationProportionAdapter : RecyclerView.Adapter<InformationProportionAdapter.ItemInformationProportionViewHolder>() {

    /**
     * Owned copy of the rows, so later changes to the caller's list do not reach the adapter.
     */
    private val dataTypeList = ArrayList<DataTypeDomainModel>()
    /**
     * Single category id that is passed to every row.
     */
    private var cateId = 0
    /**
     * Reading this before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var onProItemClickListener : ItemInformationProportionViewHolder.OnProportionClickListener

    override fun onBindViewHolder(holder: ItemInformationProportionViewHolder, position: Int) {
        // Every row receives the same cateId, taken from the last setAdapter call.
        holder.bind(cateId, dataTypeList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemInformationProportionViewHolder {
        return ItemInformationProportionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vh_information_proportion_item, parent, false),
            onProItemClickListener
        )
    }

    override fun getItemCount(): Int {
        return dataTypeList.size
    }

    /**
     * Replaces all rows at once and redraws every visible row, with no per-item diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter(cateId: Int, newDataTypeList: List<DataTypeDomainModel>) {
        this.cateId = cateId
        dataTypeList.clear()
        dataTypeList.addAll(newDataTypeList)
        notifyDataSetChanged()
    }

    fun setListener(onProItemClickListener: ItemInformationProportionViewHolder.OnProportionClickListener) {
        this.onProItemClickListener = onProItemClickListener
    }

    class ItemInformationProportionViewHolder(
        itemView: View,
        private val onProItemClickListener: OnProportionClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        interface OnProportionClickListener {
            fun onProportionItemClick(cateId: Int, typeId: Int, title: String, value: String, exImagePath: String)
        }

        @SuppressLint("SetTextI18n")
        fun bind(cateId: Int, dataTypeDomainModel: DataTypeDomainModel) {

            if (dataTypeDomainModel.imagePath.contains("http")) {
                itemView.findViewById<ImageView>(R.id.imgInformationProportionImage)!!.load(dataTypeDomainModel.imagePath)
            } else {
                itemView.findViewById<ImageView>(R.id.imgInformationProportionImage)!!
                    .load(File(dataTypeDomainModel.imagePath).toUri())
            }

            itemView.findViewById<TextView>(R.id.tvInformationProportionDesc)!!.text =
                dataTypeDomainModel.title

            // An empty value shows the click-to-assign prompt instead of a blank field.
            if (dataTypeDomainModel.value.isEmpty()){
                itemView.findViewById<TextView>(R.id.tvInformationProportionValue)!!.text = itemView.context.getString(R.string.home_information_upload_click_assign)
            } else {
                itemView.findViewById<TextView>(R.id.tvInformationProportionValue)!!.text = dataTypeDomainModel.value
            }

            // Picks one image path: imagePath wins if it is set. With imagePath "" and images
            // ["a","b"] the result is "a", and if both are empty it stays "".
            var imageList = ""

            if (dataTypeDomainModel.imagePath.isNotEmpty()) {
                imageList = dataTypeDomainModel.imagePath
            } else {
                if (dataTypeDomainModel.images.isNotEmpty()){
                    imageList = dataTypeDomainModel.images[0]
                }
            }

            // The handler captures this row's values at bind time. Rebinding a recycled view
            // replaces it, so a tap always reports the current row.
            itemView.setOnClickListener {
                onProItemClickListener.onProportionItemClick(
                    cateId,
                    dataTypeDomainModel.typeId,
                    dataTypeDomainModel.title,
                    dataTypeDomainModel.value,
                    imageList
                )
            }
        }
    }
}
