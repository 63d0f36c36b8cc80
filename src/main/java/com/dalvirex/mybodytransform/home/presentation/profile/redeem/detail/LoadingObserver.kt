/*
 * Forwards each Boolean it receives to ProfileRedeemDetailFragment.updateLoading for the fragment
 * it holds.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

private class LoadingObserver(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        ProfileRedeemDetailFragment.updateLoading(fragment, value)
    }
}
