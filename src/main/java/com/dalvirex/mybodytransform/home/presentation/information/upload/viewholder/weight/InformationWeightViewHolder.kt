/*
 * Binds the first model of a list into a weight row of a list screen. When the model's value is
 * empty, the row shows a prompt to assign one; otherwise it loads the model's image through Coil
 * and shows the value. A click anywhere on the row root passes the title text, the value and an
 * image path to the listener supplied at construction.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload.viewholder.weight

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.LoadRequestBuilder
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel
import java.io.File

class InformationWeightViewHolder(
    itemView: View,
    private val onWeightClickListener: OnWeightClickListener
) : RecyclerView.ViewHolder(itemView) {

    interface OnWeightClickListener {
        fun onWeightItemClick(title:String,value:String,exImagePath:String)
    }

    /**
     * Only dataType[0] is read, so an empty list throws IndexOutOfBoundsException.
     */
    fun bind(dataType: List<DataTypeDomainModel>) {
        val view = itemView
        if (dataType[0].value.isEmpty()){
            view.findViewById<TextView>(R.id.tvInformationWeightDetail)!!.text = view.context.getText(R.string.home_information_upload_click_assign)
        }else {
            // Remote URLs are loaded as-is, anything else is treated as a local file path
            if (dataType[0].imagePath.contains("http")) {
                val image = view.findViewById<ImageView>(R.id.imgInformationWeightImage)!!
                val imageLoader = Coil.imageLoader(image.context)
                val request = LoadRequestBuilder(image.context, imageLoader.defaults).data(dataType[0].imagePath)
                request.target(image)
                imageLoader.execute(request.build())
            } else {
                val image = view.findViewById<ImageView>(R.id.imgInformationWeightImage)!!
                val uri = Uri.fromFile(File(dataType[0].imagePath))
                val imageLoader = Coil.imageLoader(image.context)
                val request = LoadRequestBuilder(image.context, imageLoader.defaults).data(uri)
                request.target(image)
                imageLoader.execute(request.build())
            }
            view.findViewById<TextView>(R.id.tvInformationWeightDetail)!!.text = dataType[0].value
        }
        // Uses the model's own image path when present, else the first example path; with both
        // empty this throws. The path is fixed at bind time, not at click time.
        val exImagePath = if (dataType[0].imagePath.isNotEmpty()) dataType[0].imagePath else dataType[0].exImagePaths[0]
        // Setting the listener on every bind replaces the one from the previously bound item, so a
        // recycled row reports its current data.
        view.findViewById<ConstraintLayout>(R.id.rootInformationWeight)!!.setOnClickListener {
            // The title comes from the TextView's text at click time, not from the model.
            onWeightClickListener.onWeightItemClick(
                view.findViewById<TextView>(R.id.tvInformationWeightTitle)!!.text.toString(),
                dataType[0].value,exImagePath)
        }
    }
}
