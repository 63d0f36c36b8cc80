/*
 * Forwards each Boolean it receives to ProfileRedeemDetailFragment.updateError for the fragment it
 * holds.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

private class ErrorObserver(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        ProfileRedeemDetailFragment.updateError(fragment, value)
    }
}
