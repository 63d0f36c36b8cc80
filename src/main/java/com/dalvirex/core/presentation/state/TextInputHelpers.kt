/*
 * Form-field helpers: two TextWatcher factories reset a field after each edit, one by turning off
 * the layout's error state and the other by restoring the bg_block_edt background. A third builder
 * wraps a message in a span that uses the psl_display font. In each watcher only afterTextChanged
 * does work.
 */
package com.dalvirex.core.presentation.state

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalvirex.core.presentation.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Setting isErrorEnabled to false also hides the error text, and this runs after every edit,
 * whatever the new text is.
 */
fun clearTextInputLayoutErrorTextWatcher(inputLayout: TextInputLayout) = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        inputLayout.isErrorEnabled = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

/**
 * ctx supplies the drawable, and the background is replaced on every edit regardless of content.
 */
fun clearTextBlockEditErrorTextWatcher(ctx: Context, editText: EditText) = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        editText.background = ContextCompat.getDrawable(ctx, R.drawable.bg_block_edt)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

fun getSpannableErrorTypeface(ctx: Context?, message: String): SpannableString {
    // If the font cannot be loaded (or there is no context), Typeface.create falls back to the
    // default typeface.
    val typeface = Typeface.create(ctx?.let { ResourcesCompat.getFont(it, R.font.psl_display) }, Typeface.NORMAL)
    val spanString = SpannableString(message)
    val typefaceSpan = TypefaceSpan(typeface)
    // The span runs from 0 to the message length, so every character gets the font.
    spanString.setSpan(typefaceSpan, 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanString
}
