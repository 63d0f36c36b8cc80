package com.dalvirex.core.presentation.view

import android.content.Context

/** A list of addresses (provinces); a tap hands the picked item to the action. */
class DialogSpinnerAddressCustom : DialogFactory() {

    class Builder(context: Context?) : BaseBuilder<DialogSpinnerAddressCustom, Builder>(context, DialogSpinnerAddressCustom()) {
        fun setItems(items: List<String>, action: (String) -> Unit) =
            set { this.items = items; onItem = { action(items[it]) } }
    }
}
