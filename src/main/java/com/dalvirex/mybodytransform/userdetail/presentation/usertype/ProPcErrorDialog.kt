/*
 * Shows the pro PC error description under the wrong-info title. Unlike
 * ProfessionalRegisteredDialog, its OK button gets no action, so no navigation is attached.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import com.dalvirex.core.presentation.view.DialogFactory.DialogBuilder
import com.dalvirex.mybodytransform.userdetail.R.string as Strings

/**
 * The Unit parameter fits callbacks for events without data.
 */
internal class ProPcErrorDialog(private val fragment : UserDetailSelectUserTypeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        DialogBuilder(fragment.context)
            .setTitle(Strings.error_dialog_fragment_wrong_info_title)
            .setDescription(Strings.error_dialog_fragment_pro_pc)
            .setPositiveButton(Strings.ok, null)
            .build()
            .show(fragment.childFragmentManager, "")
    }
}
