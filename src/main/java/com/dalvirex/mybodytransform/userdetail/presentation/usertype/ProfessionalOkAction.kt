package com.dalvirex.mybodytransform.userdetail.presentation.usertype

/**
 * Attached as an OK action, so confirming a dialog continues through onConfirmed.
 */
internal class ProfessionalOkAction(private val fragment : UserDetailSelectUserTypeFragment) : () -> Unit {
    override fun invoke() {
        fragment.onConfirmed()
    }
}
