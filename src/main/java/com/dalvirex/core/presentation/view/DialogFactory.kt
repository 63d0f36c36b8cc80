/*
 * Keeps the alert's settings in plain fields that the builders fill before the dialog exists, then
 * turns them into an AlertDialog when the fragment creates its dialog. Texts are stored as Any so
 * either a string resource id or a CharSequence fits, and they are resolved only in
 * onCreateDialog, once the fragment has a context. Colours are applied later, in onStart. All
 * builders share BaseBuilder, which writes into one dialog instance and returns the concrete
 * builder type so calls chain.
 */
package com.dalvirex.core.presentation.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * The app's alert: a title, a message (string resource or text), an icon and up to two buttons,
 * built through the builders below and shown with show(fragmentManager, tag). With items it shows
 * a list: one tap picks an item, or, with a selected index, a single-choice list that OK confirms.
 */
open class DialogFactory : DialogFragment() {

    /**
     * Title, message and both button texts hold either an Int string resource or a CharSequence;
     * text() resolves them.
     */
    internal var title: Any? = null
    internal var message: Any? = null
    internal var positiveText: Any? = null
    internal var negativeText: Any? = null
    /**
     * A null action still adds the button when its text is set; the click then only closes the
     * dialog.
     */
    internal var onPositive: (() -> Unit)? = null
    internal var onNegative: (() -> Unit)? = null
    /**
     * 0 means unset: the three colour ids of 0 are skipped in onStart.
     */
    @DrawableRes internal var icon = 0
    @ColorRes internal var titleColor = 0
    @ColorRes internal var positiveColor = 0
    @ColorRes internal var negativeColor = 0
    internal var items: List<String>? = null
    /**
     * -1 shows a plain tap-to-pick list; 0 or more shows a single-choice list that starts on that
     * row. Each tap then overwrites this field, so a positive action that reads it gets the final
     * choice.
     */
    internal var selectedIndex = -1
    /**
     * Called with the tapped row's index, only in the plain list mode.
     */
    internal var onItem: ((Int) -> Unit)? = null

    /**
     * An Int is looked up as a string resource; anything else must be a CharSequence or null, or
     * the cast throws ClassCastException.
     */
    private fun text(value: Any?): CharSequence? = if (value is Int) getString(value) else value as CharSequence?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).apply {
            setTitle(text(title))
            setIcon(icon)
            // setItems and setSingleChoiceItems return the non-null builder, so the elvis branch,
            // and with it the message, runs only when items is null.
            items?.let { list ->
                if (selectedIndex < 0) setItems(list.toTypedArray()) { _, which -> onItem?.invoke(which) }
                else setSingleChoiceItems(list.toTypedArray(), selectedIndex) { _, which -> selectedIndex = which }
            } ?: setMessage(text(message))
            // A button is added only when its text was set.
            positiveText?.let { setPositiveButton(text(it)) { _, _ -> onPositive?.invoke() } }
            negativeText?.let { setNegativeButton(text(it)) { _, _ -> onNegative?.invoke() } }
        }.create()

    override fun onStart() {
        super.onStart()
        // The cast holds because onCreateDialog always returns an AlertDialog; its buttons and
        // title view exist only once the dialog is started, which is why colours are set here.
        val dialog = dialog as AlertDialog
        val color = { res: Int -> ContextCompat.getColor(requireContext(), res) }
        if (positiveColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color(positiveColor))
        if (negativeColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color(negativeColor))
        // Looks up AppCompat's own title view by id; if it is not found, the safe call skips the
        // colour.
        if (titleColor != 0) dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)
            ?.setTextColor(color(titleColor))
    }

    /**
     * Every setter of the dialogs' builders, under the names their callers use; texts are string
     * resources or CharSequences. The context is not needed: texts are read when the dialog shows.
     */
    open class BaseBuilder<D : DialogFactory, B : BaseBuilder<D, B>>(
        @Suppress("UNUSED_PARAMETER") context: Context?, protected val dialog: D
    ) {
        /**
         * The cast holds as long as each subclass passes itself as B, as the builders shown do.
         */
        @Suppress("UNCHECKED_CAST")
        protected fun set(block: D.() -> Unit): B = apply { dialog.block() } as B

        /**
         * Each setter writes straight into the one dialog instance, so calling it twice keeps the
         * last value; the aliases delegate to these.
         */
        fun setTitle(title: Any) = set { this.title = title }
        fun title(title: Any) = setTitle(title)
        fun setMessage(message: Any) = set { this.message = message }
        fun setDescription(message: Any) = setMessage(message)
        fun desc(message: Any) = setMessage(message)
        fun icon(@DrawableRes icon: Int) = set { this.icon = icon }
        fun setPositiveButton(text: Any, action: (() -> Unit)?) = set { positiveText = text; onPositive = action }
        fun positive(text: Any, action: (() -> Unit)?) = setPositiveButton(text, action)
        fun setNegativeButton(text: Any, action: (() -> Unit)?) = set { negativeText = text; onNegative = action }
        fun negative(text: Any, action: (() -> Unit)?) = setNegativeButton(text, action)
        fun setTitleColor(@ColorRes color: Int) = set { titleColor = color }
        fun positiveColor(@ColorRes color: Int) = set { positiveColor = color }
        /**
         * Colours only the positive button's text.
         */
        fun setAccentColor(@ColorRes color: Int) = positiveColor(color)
        fun negativeColor(@ColorRes color: Int) = set { negativeColor = color }
        /**
         * Sets only the negative button's text colour.
         */
        fun setBackgroundColor(@ColorRes color: Int) = negativeColor(color)
        fun setButtonColor(@ColorRes color: Int) = positiveColor(color).negativeColor(color)
        fun setCancelable(cancelable: Boolean) = set { isCancelable = cancelable }
        /**
         * Returns the same instance each time, so setters called after build still change it until
         * onCreateDialog reads the fields.
         */
        fun build(): D = dialog
    }

    /**
     * Builds a plain DialogFactory; Builder below is the same builder under a second name.
     */
    open class DialogBuilder(context: Context?) : BaseBuilder<DialogFactory, DialogBuilder>(context, DialogFactory())

    class Builder(context: Context?) : DialogBuilder(context)
}
