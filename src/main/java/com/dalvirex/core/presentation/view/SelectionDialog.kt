/*
 * Builds a single-choice list on DialogFactory: setItems starts the choice on row 0,
 * setSelectedIndex may move it, each tap updates it, and the positive action reads it when
 * pressed.
 */
package com.dalvirex.core.presentation.view

import android.content.Context

/** A single-choice list; OK hands the chosen index to its action. */
class SelectionDialog : DialogFactory() {

    class Builder(context: Context?) : BaseBuilder<SelectionDialog, Builder>(context, SelectionDialog()) {
        fun setItems(items: List<String>) = set { this.items = items; selectedIndex = 0 }
        fun setSelectedIndex(index: Int) = set { selectedIndex = index }
        fun setPositiveButton(text: Any, action: (Int) -> Unit) =
            set { positiveText = text; onPositive = { action(selectedIndex) } }
    }
}
