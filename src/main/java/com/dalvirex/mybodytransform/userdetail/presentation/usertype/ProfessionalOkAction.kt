package com.dalvirex.mybodytransform.userdetail.presentation.usertype

/**
 * Attached as an OK action, so confirming a dialog continues through navigateToSelectType.
 */
internal class ProfessionalOkAction(private val fragment : UserDetailSelectUserTypeFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToSelectType()
    }
}
