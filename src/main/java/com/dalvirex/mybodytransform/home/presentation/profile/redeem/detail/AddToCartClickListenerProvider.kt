/*
 * Builds the click listener that adds the item on this detail screen to the cart in the
 * activity-wide shared ViewModel, charges its points, then navigates back. Each invoke wraps the
 * same fragment in a new listener. The handler reads the navigation args and both ViewModels
 * through the fragment's static accessors.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest

internal class AddToCartClickListenerProvider(
    private val fragment: ProfileRedeemDetailFragment
): kotlin.jvm.functions.Function0<android.view.View.OnClickListener> {
    /**
     * Nothing is read here. Args and ViewModels are looked up only when a click happens, so the
     * values used are the ones current at click time.
     */
    override fun invoke(): android.view.View.OnClickListener {
        return android.view.View.OnClickListener {
            onAddToCartClicked(fragment, it)
        }
    }

    private companion object {
        fun onAddToCartClicked(fragment: ProfileRedeemDetailFragment, view: View) {
            // The new entry takes id, name, image and point from the args' redeemInfo, and
            // quantity from this screen's ViewModel. It is appended before any points are charged,
            // so the cart already holds it if the !! below throws.
            ProfileRedeemDetailFragment.getSharedViewModel(fragment).cartRedeems.add(
                GetCartRedeemRequest.CartRedeem(
                    ProfileRedeemDetailFragment.getArgs(fragment).redeemInfo.id,
                    ProfileRedeemDetailFragment.getArgs(fragment).redeemInfo.name,
                    ProfileRedeemDetailFragment.getArgs(fragment).redeemInfo.image,
                    ProfileRedeemDetailFragment.getArgs(fragment).redeemInfo.point,
                    ProfileRedeemDetailFragment.getViewModel(fragment).quantity
                )
            )
            // profileRedeemUiModel must already be set, or the !! throws. Example: 500 remaining
            // minus a total of 120 leaves 380.
            ProfileRedeemDetailFragment.getSharedViewModel(fragment).profileRedeemUiModel!!.remainingPoint -=
                ProfileRedeemDetailFragment.getViewModel(fragment).totalPoint
            // Return to the previous screen
            fragment.findNavController().popBackStack()
        }
    }
}
