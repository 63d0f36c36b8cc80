/*
 * Holds one RecyclerView row view and exposes a public proportion click listener, with no binding
 * or click wiring of its own.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload.proportion

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InformationProportionViewHolder(
    itemView: View,
    val onProportionClickListener: InformationProportionAdapter.ItemInformationProportionViewHolder.OnProportionClickListener
) : RecyclerView.ViewHolder(itemView) {
}
