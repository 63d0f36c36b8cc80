/*
 * Cart screen of the redeem flow. It reads the cart entries from the shared ProfileRedeemViewModel
 * and has its own view model turn them into rows, through mapUiModel and showCartItem. Each row
 * shows a name, a quantity and total points. Tapping a row looks the item up again in the shared
 * redeem list before opening its detail. Add navigates up to whichever screen lies below.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.cart

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.EventHistoryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemCartItemUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail.ProfileRedeemDetailFragmentArgs
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The cart: an entry opens its detail to change the quantity; add goes back to the items, next to the summary. */
class ProfileRedeemCartFragment : BaseFragment() {
    private val sharedViewModel by sharedViewModel<ProfileRedeemViewModel>()
    private val viewModel: ProfileRedeemCartViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_profile_redeem_cart

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ToolBarCustom>(R.id.toolBarProfileRedeemCart)!!.setOnNavigationClickListener { findNavController().navigateUp() }
        view.findViewById<TextView>(R.id.btnProfileRedeemCartAdd)!!.setOnClickListener {
            viewModel.trackClickRedeemCartAddItem()
            findNavController().navigateUp()
        }
        view.findViewById<TextView>(R.id.btnProfileRedeemCartNext)!!.apply {
            // Evaluated once, when the view is created, so Next stays disabled if the cart is
            // empty at that moment.
            isEnabled = sharedViewModel.cartRedeems.isNotEmpty()
            setOnClickListener { findNavController().navigate(R.id.profileRedeemSummaryFragment) }
        }
        val recycler = Recycler.adopt<ProfileRedeemCartItemUiModel>(view.findViewById(R.id.rvProfileRedeemCart)!!) {
            row<ProfileRedeemCartItemUiModel, View> {
                create(R.layout.vh_profile_event_history_item) {
                    val binding = EventHistoryItemBinding.bind(this.view)
                    bind { _, item ->
                        binding.titleView.text = String.format("%s x%d", item.redeemName, item.quantity)
                        binding.statusView.text = getString(R.string.home_profile_redeem_detail_point, item.totalPrice)
                        // Set on each bind so that a reused row edits the entry it now shows.
                        this.view.setOnClickListener { onClickEditItem(item.id) }
                    }
                }
            }
        }
        // Observed before mapUiModel is called, so the rows from that call reach the recycler.
        viewLifecycleOwner.singleEventObserve(viewModel.showCartItem) { recycler.update { data = it.toDataSource() } }
        viewModel.mapUiModel(sharedViewModel.cartRedeems)
        viewModel.trackViewRedeemCart()
    }

    private fun onClickEditItem(redeemId: String) {
        viewModel.trackClickRedeemCartEditItem()
        // The click is tracked even when the id is not in the loaded redeem list; in that case
        // nothing opens.
        sharedViewModel.profileRedeemUiModel?.redeemInfos?.firstOrNull { it.id == redeemId }?.let {
            findNavController().navigate(R.id.profileRedeemDetailFragment, ProfileRedeemDetailFragmentArgs(it).toBundle())
        }
    }
}
