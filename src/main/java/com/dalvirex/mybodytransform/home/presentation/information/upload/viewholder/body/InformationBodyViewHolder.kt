/*
 * Fills one list row with three body images and their titles, taken from indices 0 to 2 of the
 * given list, and forwards taps to the listener supplied at construction. Each image is loaded
 * with Coil, either from a URL string or from a file Uri. Each tap sends a fixed slot number, the
 * entry's title and an image path.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload.viewholder.body

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel
import java.io.File

class InformationBodyViewHolder(
    itemView: View,
    private val onBodyClickListener: OnBodyClickListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * bind passes slot numbers 20, 21 and 22. The path is either the entry's own image or its
     * first example image.
     */
    interface OnBodyClickListener {
        fun onBodyItemClick(cateId: Int, title: String, exImagePath: String)
    }

    /**
     * The list must hold at least three entries, or indexing throws IndexOutOfBoundsException; any
     * further entries are ignored. Calling bind again on a recycled holder replaces the click
     * listeners set by the previous call.
     */
    fun bind(dataTypeList: List<DataTypeDomainModel>) {
        // Every findViewById result is force-unwrapped, so the row layout must contain all six
        // IDs.
        with(itemView) {
            // Remote images are loaded by URL, local ones from their file path
            if (dataTypeList[0].imagePath.contains("http")) {
                // The test is a substring match, so a path beginning with https is loaded as a
                // string. A path like /data/a.jpg becomes a file Uri.
                findViewById<ImageView>(R.id.imgInformationBodyImage1)!!.apply {
                    load(dataTypeList[0].imagePath)
                }
            } else {
                findViewById<ImageView>(R.id.imgInformationBodyImage1)!!.apply {
                    load(Uri.fromFile(File(dataTypeList[0].imagePath)))
                }
            }

            if (dataTypeList[1].imagePath.contains("http")) {
                findViewById<ImageView>(R.id.imgInformationBodyImage2)!!.apply {
                    load(dataTypeList[1].imagePath)
                }
            } else {
                findViewById<ImageView>(R.id.imgInformationBodyImage2)!!.apply {
                    load(Uri.fromFile(File(dataTypeList[1].imagePath)))
                }
            }

            if (dataTypeList[2].imagePath.contains("http")) {
                findViewById<ImageView>(R.id.imgInformationBodyImage3)!!.apply {
                    load(dataTypeList[2].imagePath)
                }
            } else {
                findViewById<ImageView>(R.id.imgInformationBodyImage3)!!.apply {
                    load(Uri.fromFile(File(dataTypeList[2].imagePath)))
                }
            }

            findViewById<TextView>(R.id.tvInformationBodyImage1)!!.apply {
                text = dataTypeList[0].title
            }
            findViewById<TextView>(R.id.tvInformationBodyImage2)!!.apply {
                text = dataTypeList[1].title
            }
            findViewById<TextView>(R.id.tvInformationBodyImage3)!!.apply {
                text = dataTypeList[2].title
            }

            // Without an own image, the first example image is passed on
            findViewById<ImageView>(R.id.imgInformationBodyImage1)!!.apply {
                // The lambda reads the list at tap time. An empty imagePath with exImagePathList
                // ["ex1.jpg"] calls onBodyItemClick(20, title, "ex1.jpg"). An empty example list
                // throws instead.
                setOnClickListener {
                    if (dataTypeList[0].imagePath.isNotEmpty()) onBodyClickListener.onBodyItemClick(
                        20,
                        dataTypeList[0].title,
                        dataTypeList[0].imagePath
                    )
                    else onBodyClickListener.onBodyItemClick(
                        20,
                        dataTypeList[0].title,
                        dataTypeList[0].exImagePathList[0]
                    )
                }
            }
            // Index 1 pairs with slot number 21.
            findViewById<ImageView>(R.id.imgInformationBodyImage2)!!.apply {
                setOnClickListener {
                    if (dataTypeList[1].imagePath.isNotEmpty()) onBodyClickListener.onBodyItemClick(
                        21,
                        dataTypeList[1].title,
                        dataTypeList[1].imagePath
                    )
                    else onBodyClickListener.onBodyItemClick(
                        21,
                        dataTypeList[1].title,
                        dataTypeList[1].exImagePathList[0]
                    )
                }
            }
            // Index 2 pairs with slot number 22.
            findViewById<ImageView>(R.id.imgInformationBodyImage3)!!.apply {
                setOnClickListener {
                    if (dataTypeList[2].imagePath.isNotEmpty()) onBodyClickListener.onBodyItemClick(
                        22,
                        dataTypeList[2].title,
                        dataTypeList[2].imagePath
                    )
                    else onBodyClickListener.onBodyItemClick(
                        22,
                        dataTypeList[2].title,
                        dataTypeList[2].exImagePathList[0]
                    )
                }
            }

        }
    }
}
