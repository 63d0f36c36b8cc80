/*
 * Shows a message string in a dialog under the wrong-info error title, with an OK button that has
 * no action attached.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import com.dalvirex.core.presentation.view.DialogFactory.DialogBuilder
import com.dalvirex.mybodytransform.userdetail.R.string as Strings

/**
 * As a (String) -> Unit, an instance can be passed directly as a message callback.
 */
internal class ErrorMessageDialog(private val fragment : UserDetailSelectUserTypeFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        DialogBuilder(fragment.context)
            .setTitle(Strings.error_dialog_fragment_wrong_info_title)
            .setMessage(message)
            .setPositiveButton(Strings.ok, null)
            .build()
            .show(fragment.childFragmentManager, "")
    }
}
