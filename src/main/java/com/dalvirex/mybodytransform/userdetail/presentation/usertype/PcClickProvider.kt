/*
 * Creates a PcClickListener after passing the field's current text to saveMemberId, so the save
 * happens at creation, not per click.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.text.Editable
import android.view.View

internal class PcClickProvider(private val fragment : UserDetailSelectUserTypeFragment, private val editable: Editable) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        fragment.saveMemberId(editable.toString())
        return PcClickListener(fragment, editable)
    }
}
