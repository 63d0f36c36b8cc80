/*
 * Builds the click listener that edits an item already in the shared cart. In order, it sets the
 * cart entry's quantity, adjusts the remaining points by the point difference, copies the quantity
 * into the profile model's matching redeemInfo, then pops back. Items are matched by the redeem id
 * from the navigation args.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemUiModel

internal class UpdateCartClickListenerProvider(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function0<android.view.View.OnClickListener> {
    override fun invoke(): android.view.View.OnClickListener {
        return android.view.View.OnClickListener {
            onUpdateCartClicked(fragment, it)
        }
    }

    private companion object {
        fun onUpdateCartClicked(fragment: ProfileRedeemDetailFragment, view: View) {
            // The cart must already hold an entry with this id. If it does not, the !! throws
            // before any state changes.
            val cartRedeem: GetCartRedeemRequest.CartRedeem =
                ProfileRedeemDetailFragment.getSharedViewModel(fragment).cartRedeems.firstOrNull {
                    it.id == ProfileRedeemDetailFragment.getArgs(fragment).redeemInfo.id
                }!!
            cartRedeem.quantity = ProfileRedeemDetailFragment.getViewModel(fragment).quantity
            // This !! runs after the cart quantity has been set, so a null profile model leaves
            // that change in place.
            val profileRedeem: ProfileRedeemUiModel = ProfileRedeemDetailFragment.getSharedViewModel(fragment).profileRedeemUiModel!!
            // Only the difference is subtracted, not the full total. For example, 380 remaining
            // with a difference of 60 gives 320, and a difference of -40 gives 420.
            profileRedeem.remainingPoint -= ProfileRedeemDetailFragment.getViewModel(fragment).pointDifference
            val redeemInfo: ProfileRedeemUiModel.RedeemInfo? = profileRedeem.redeemInfos.firstOrNull {
                it.id == ProfileRedeemDetailFragment.getArgs(fragment).redeemInfo.id
            }
            // If no redeemInfo has this id, that step is skipped, but the cart and the points have
            // already been updated.
            if (redeemInfo != null) {
                redeemInfo.quantity = ProfileRedeemDetailFragment.getViewModel(fragment).quantity
            }
            // Return to the previous screen
            fragment.findNavController().popBackStack()
        }
    }
}
