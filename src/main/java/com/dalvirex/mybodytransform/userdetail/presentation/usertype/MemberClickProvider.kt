/*
 * Creates a MemberClickListener after passing the field's current text to fragment.saveMemberId.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import android.text.Editable
import android.view.View

internal class MemberClickProvider(private val fragment : UserDetailSelectUserTypeFragment, private val editable: Editable) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        // The text is captured when invoke runs, not on each click.
        fragment.saveMemberId(editable.toString())
        return MemberClickListener(fragment, editable)
    }
}
