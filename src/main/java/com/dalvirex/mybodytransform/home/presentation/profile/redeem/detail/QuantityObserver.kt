/*
 * Forwards each Int quantity it receives to ProfileRedeemDetailFragment.updateQuantity for the
 * fragment it holds.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

internal class QuantityObserver(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function1<Int, Unit> {
    override fun invoke(value: Int) {
        ProfileRedeemDetailFragment.updateQuantity(fragment, value)
    }
}
