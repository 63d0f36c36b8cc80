/*
 * Shows a dialog saying the entered ID is already registered, under the wrong-info error title,
 * with an OK button that has no action attached.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import com.dalvirex.core.presentation.view.DialogFactory.DialogBuilder
import com.dalvirex.mybodytransform.userdetail.R.string as Strings

/**
 * The Unit parameter lets it serve as a callback for events that carry no data.
 */
internal class MemberIdRegisteredDialog(private val fragment : UserDetailSelectUserTypeFragment) : (Unit) -> Unit{
    override fun invoke(unit: Unit) {
        DialogBuilder(fragment.context)
            .setTitle(Strings.error_dialog_fragment_wrong_info_title)
            .setDescription(Strings.error_dialog_fragment_herbalife_already_regis)
            .setPositiveButton(Strings.ok, null)
            .build()
            .show(fragment.childFragmentManager, "")
    }
}
