/*
 * Wraps one RecyclerView row view and exposes the given proportion click listener as a public
 * property, but binds no data and sets no click handling itself.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload.fat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.mybodytransform.home.presentation.information.upload.proportion.InformationProportionAdapter

class InformationFatViewHolder(
    itemView: View,
    val onProportionClickListener: InformationProportionAdapter.ItemInformationProportionViewHolder.OnProportionClickListener
) : RecyclerView.ViewHolder(itemView) {
}
