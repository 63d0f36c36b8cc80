package com.dalvirex.mybodytransform.userdetail.presentation.usertype

import com.dalvirex.core.presentation.view.DialogFactory.DialogBuilder
import com.dalvirex.mybodytransform.userdetail.R.string as Strings

/**
 * Unlike the error dialogs, OK here runs ProfessionalOkAction, so acknowledging this notice still
 * proceeds to fragment.navigateToSelectType().
 */
internal class ProfessionalRegisteredDialog(private val fragment : UserDetailSelectUserTypeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        DialogBuilder(fragment.context)
            .setTitle(Strings.dialog_register_already_professional_title)
            .setDescription(Strings.dialog_register_already_professional_desc)
            .setPositiveButton(Strings.ok, ProfessionalOkAction(fragment))
            .build()
            .show(fragment.childFragmentManager, "")
    }
}
