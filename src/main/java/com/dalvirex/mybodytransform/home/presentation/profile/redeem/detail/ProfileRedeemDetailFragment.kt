/*
 * Shows one redeem item from the navigation arguments and lets the member choose how many to
 * redeem. ProfileRedeemDetailViewModel holds the quantity rules, while the activity-scoped
 * ProfileRedeemViewModel holds the cart and the remaining points. onViewCreated fills the fixed
 * views, wires the plus and minus buttons, registers one small observer class per LiveData, then
 * seeds the view model. Each observer forwards its value to a companion function that finds its
 * view through requireView, so these functions only work while the fragment's view exists.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import coil.api.load
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One redeem item: pick a quantity, then add it to the shared cart or update the cart's entry. */
class ProfileRedeemDetailFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so its cart and points outlive
     * this fragment.
     */
    private val sharedViewModel by sharedViewModel<ProfileRedeemViewModel>()
    private val viewModel: ProfileRedeemDetailViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_profile_redeem_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments.
        val redeemInfo = getArgs(this).redeemInfo
        view.findViewById<ToolBarCustom>(R.id.toolBarProfileRedeemDetail)!!
            .setOnNavigationClickListener { findNavController().navigateUp() }
        view.findViewById<ImageView>(R.id.imgProfileRedeemDetail)!!.load(redeemInfo.imageUrl)
        view.findViewById<TextView>(R.id.tvProfileRedeemDetailName)!!.text = redeemInfo.name
        view.findViewById<TextView>(R.id.tvProfileRedeemDetailDescription)!!.text = redeemInfo.description
        view.findViewById<TextView>(R.id.tvProfileRedeemDetailPoint)!!.text =
            getString(R.string.home_profile_redeem_detail_point, redeemInfo.point)
        view.findViewById<TextView>(R.id.btnProfileRedeemDetailIncrease)!!.setOnClickListener { viewModel.increaseQuantity() }
        view.findViewById<TextView>(R.id.btnProfileRedeemDetailDecrease)!!.setOnClickListener { viewModel.decreaseQuantity() }

        bindViewModel(viewModel)
        observe(viewModel.quantityValue, QuantityObserver(this)::invoke)
        observe(viewModel.isAvailable, AvailableObserver(this)::invoke)
        observe(viewModel.isEnabled, EnabledObserver(this)::invoke)
        observe(viewModel.isSelected, SelectedObserver(this)::invoke)

        // This is the quantity already in the cart for this item id, or 0 when the item is not
        // there. For example, a cart entry for the same id with quantity 2 gives 2, which makes
        // isSelected true and starts the picker at 2 when stock allows.
        val cartQuantity = sharedViewModel.cartRedeems.firstOrNull { it.id == redeemInfo.id }?.quantity ?: 0
        // With no profileRedeemUiModel the remaining points fall back to 0, so any quantity
        // costing more than the cart already holds is disabled. For example, price 100, cart 0 and
        // quantity 1 give a difference of 100, which is above 0.
        viewModel.setRedeem(redeemInfo.point, redeemInfo.stock, sharedViewModel.profileRedeemUiModel?.remainingPoint ?: 0, cartQuantity)
        viewModel.trackViewRedeemDetail()
    }

    private fun setLoading(loading: Boolean) = if (loading) showLoading() else hideLoading()

    companion object {
        fun getArgs(fragment: ProfileRedeemDetailFragment) =
            ProfileRedeemDetailFragmentArgs.fromBundle(fragment.requireArguments())

        fun getSharedViewModel(fragment: ProfileRedeemDetailFragment) = fragment.sharedViewModel

        fun getViewModel(fragment: ProfileRedeemDetailFragment) = fragment.viewModel

        // The button is looked up anew on each call, so it is always the button of the current
        // view.
        private fun submitButton(fragment: ProfileRedeemDetailFragment) =
            fragment.requireView().findViewById<TextView>(R.id.btnProfileRedeemDetailSubmit)!!

        fun updateQuantity(fragment: ProfileRedeemDetailFragment, quantity: Int) {
            fragment.requireView().findViewById<TextView>(R.id.tvProfileRedeemDetailQuantity)!!.text = quantity.toString()
        }

        fun updateAvailable(fragment: ProfileRedeemDetailFragment, available: Boolean) {
            val outOfStock = fragment.requireView().findViewById<TextView>(R.id.tvProfileRedeemDetailOutOfStock)
            if (available) outOfStock.gone() else outOfStock.show()
        }

        fun updateEnabled(fragment: ProfileRedeemDetailFragment, enabled: Boolean) {
            submitButton(fragment).isEnabled = enabled
        }

        /** An item already in the cart is updated, any other is added. */
        fun updateSelected(fragment: ProfileRedeemDetailFragment, selected: Boolean) {
            // setOnClickListener replaces the previous listener, so only the add action or the
            // update action is attached at a time.
            submitButton(fragment).apply {
                setText(if (selected) R.string.home_profile_redeem_detail_update else R.string.home_profile_redeem_detail_add)
                setOnClickListener(
                    if (selected) UpdateCartClickListenerProvider(fragment)() else AddToCartClickListenerProvider(fragment)()
                )
            }
        }

        // A programmatic click runs whichever listener updateSelected attached last.
        fun submitRedeem(fragment: ProfileRedeemDetailFragment) {
            submitButton(fragment).performClick()
        }

        fun updateError(fragment: ProfileRedeemDetailFragment, error: Boolean) {
            // A false value does nothing here.
            if (error) fragment.showServerError()
        }

        fun updateLoading(fragment: ProfileRedeemDetailFragment, loading: Boolean) = fragment.setLoading(loading)
    }
}
