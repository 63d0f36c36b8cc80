/*
 * A caller fills a Params object, for instance the one a Builder holds, and hands it to setParams
 * before showing the fragment. onCreateDialog then inflates the layout, copies each string into
 * its TextView and wraps the view in an AlertDialog. Params live only in a field, so a fragment
 * recreated by the system shows empty defaults.
 */
package com.dalvirex.core.presentation.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalvirex.core.presentation.R

/** Shows a found member (ID, name, mobile number) under a heading, with a coloured message. */
class CustomDialogFragment : DialogFragment() {

    /**
     * The action runs on tap, after which the AlertDialog closes itself.
     */
    class PositiveButton(val text: String, val action: () -> Unit)

    class Params {
        var title = ""
        var heading = ""
        var herbalifeId = ""
        var coachFullName = ""
        var coachMobileNo = ""
        var message = ""
        /**
         * A colour resource id, resolved against the context only when the dialog is created.
         */
        @ColorRes var messageColor = R.color.fake_black
        /**
         * Null leaves the dialog without any button.
         */
        var positiveButton: PositiveButton? = null
    }

    /**
     * The context is ignored; the builder only holds a fresh Params for the caller to fill.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context?) {
        val params = Params()
    }

    private var params = Params()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_custom_fragment, null)
        // Sets a TextView's text and returns the view, so the message line can chain its colour;
        // it throws if an id is missing from the layout.
        val text = { id: Int, value: String -> view.findViewById<TextView>(id)!!.apply { text = value } }
        text(R.id.tvCustomDialogHeading, params.heading)
        text(R.id.tvCustomDialogMemberId, params.herbalifeId)
        text(R.id.tvCustomDialogName, params.coachFullName)
        text(R.id.tvCustomDialogMobileNo, params.coachMobileNo)
        text(R.id.tvCustomDialogMessage, params.message)
            .setTextColor(ContextCompat.getColor(requireContext(), params.messageColor))
        // The AlertDialog title comes from params.title, separate from the heading shown inside
        // the layout.
        return AlertDialog.Builder(requireContext()).setTitle(params.title).setView(view).apply {
            params.positiveButton?.let { button -> setPositiveButton(button.text) { _, _ -> button.action() } }
        }.create()
    }

    companion object {
        /**
         * Replaces the whole Params object; it must run before the dialog is created to take
         * effect.
         */
        fun setParams(dialog: CustomDialogFragment, params: Params) {
            dialog.params = params
        }
    }
}
