/*
 * Extensions that restyle a nullable TextView as a button and do nothing when it is null. Enable
 * and disable swap the background color and the click listener, while select and unselect swap the
 * background drawable and the text color.
 */
package com.dalvirex.core.presentation.state

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvirex.core.presentation.R

/**
 * The action lambda runs only for a non-null view.
 */
inline fun TextView?.enableButton(action: () -> View.OnClickListener) {
    this?.run {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        setOnClickListener(action())
    }
}

fun TextView?.disableButton() {
    this?.run {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorBtnDisable))
        setOnClickListener(null)
    }
}

fun TextView?.unselectedButton() {
    this?.run {
        setBackgroundResource(R.drawable.bg_unselected)
        setTextColor(ContextCompat.getColor(context, R.color.fake_black))
    }
}

fun TextView?.selectedButton() {
    this?.run {
        setBackgroundResource(R.drawable.bg_selected)
        setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }
}
