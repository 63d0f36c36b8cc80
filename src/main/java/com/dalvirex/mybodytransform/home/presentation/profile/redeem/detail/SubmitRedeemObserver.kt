/*
 * Ignores the Unit value it receives and calls ProfileRedeemDetailFragment.submitRedeem on the
 * fragment it holds, once per call.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

private class SubmitRedeemObserver(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        ProfileRedeemDetailFragment.submitRedeem(fragment)
    }
}
