/*
 * Null-tolerant View extensions for visibility, hiding the soft keyboard and styling a selectable
 * container with its label views. Every extension returns at once on a null receiver. Selection
 * styling puts the drawable on the container and colors only the passed text views.
 */
package com.dalvirex.core.presentation.state

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvirex.core.presentation.R

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.visible() = show()

/**
 * INVISIBLE keeps the view's layout space, whereas gone() frees it.
 */
fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

// The screens also call these in argument form.
@JvmName("showView")
fun show(view: View?) = view.show()

/**
 * The JvmName annotations keep these from clashing with the extensions, which compile to the same
 * static signature.
 */
@JvmName("goneView")
fun gone(view: View?) = view.gone()

fun View?.hideKeyboard() {
    if (this == null) return
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard closes for the window this view is attached to, through its token.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View?.setSelectedButton(tv: TextView) {
    if (this == null) return
    setBackgroundResource(R.drawable.bg_selected)
    tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
}

fun View?.setUnselectedButton(tv: TextView) {
    if (this == null) return
    setBackgroundResource(R.drawable.bg_unselected)
    tv.setTextColor(ContextCompat.getColor(context, R.color.fake_black))
}

fun View?.setSelectedButtonWithLabels(tv: TextView, sub: TextView) {
    if (this == null) return
    setBackgroundResource(R.drawable.bg_selected)
    tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    sub.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
}

fun View?.setUnselectedButtonWithLabels(tv: TextView, sub: TextView) {
    if (this == null) return
    setBackgroundResource(R.drawable.bg_unselected)
    tv.setTextColor(ContextCompat.getColor(context, R.color.fake_black))
    // The sub label turns gray here, unlike the main label, which turns fake_black.
    sub.setTextColor(ContextCompat.getColor(context, R.color.gray))
}
