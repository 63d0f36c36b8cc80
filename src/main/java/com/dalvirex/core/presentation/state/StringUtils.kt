/*
 * Nullable String helpers that build a fully underlined clickable span and test phone and email
 * formats; null gives null or false.
 */
package com.dalvirex.core.presentation.state

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

inline fun String?.toUnderlineString(
    @ColorInt color: Int,
    crossinline func: () -> Unit
): SpannableString? {
    // A null receiver returns null before any span is built.
    val underlineSpan = SpannableString(this ?: return null)
    underlineSpan.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            func()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = true
        }
    }, 0, underlineSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return underlineSpan
}

/**
 * Hyphens are dropped first, so "08-1234-5678" becomes "0812345678", which passes as ten digits
 * starting with 0 and then 6, 8 or 9.
 */
fun String?.isPhoneNumber() = this?.replace("-", "")?.matches(Regex("^(0[689][0-9]{8})$")) ?: false

fun String?.isEmail(): Boolean {
    if (this == null) return false
    return this matches Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+") || this matches Regex(
        "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.+[a-zA-Z]+"
    )
}

// EditProfileActivity calls it with the text as argument.
@JvmName("isEmailOf")
fun isEmail(text: String?) = text.isEmail()
