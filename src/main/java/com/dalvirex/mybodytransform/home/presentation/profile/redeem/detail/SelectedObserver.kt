/*
 * Forwards each Boolean it receives to ProfileRedeemDetailFragment.updateSelected for the fragment
 * it holds.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

internal class SelectedObserver(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        ProfileRedeemDetailFragment.updateSelected(fragment, value)
    }
}
