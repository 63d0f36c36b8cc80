/*
 * Forwards each Boolean it receives to ProfileRedeemDetailFragment.updateAvailable for the
 * fragment it holds.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

internal class AvailableObserver(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        ProfileRedeemDetailFragment.updateAvailable(fragment, value)
    }
}
