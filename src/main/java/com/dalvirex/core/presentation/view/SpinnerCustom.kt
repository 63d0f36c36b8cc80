package com.dalvirex.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** A picker field: shows the picked text, or a hint, and an error; its owner opens the choices on a tap. */
class SpinnerCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val textView = TextView(context).also { addView(it) }

    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
            textView.error = null
        }

    fun setTextHint(hint: String) {
        textView.hint = hint
    }

    fun setError(error: String) {
        textView.error = error
    }
}
