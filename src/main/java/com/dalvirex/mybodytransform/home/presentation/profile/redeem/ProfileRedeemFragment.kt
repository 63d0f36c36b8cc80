/*
 * Starts the redeem flow on a ProfileRedeemViewModel obtained with sharedViewModel, so the cart
 * and address screens, which also use it, see the same instance. That instance holds the member
 * info this screen stores from its arguments. On each view creation the screen wires the toolbar
 * and cart button, builds the item list, observes the redeem list before requesting it, and
 * records the screen view. onClickEditItem turns an id back into a loaded item before opening its
 * detail.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.EventHistoryItemBinding
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail.ProfileRedeemDetailFragmentArgs
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The redeem items with the remaining points; an item opens its detail, the cart button the cart. */
class ProfileRedeemFragment : BaseFragment(), RedeemOnClickListener {
    private val sharedViewModel by sharedViewModel<ProfileRedeemViewModel>()

    override val layoutId: Int
        get() = R.layout.fragment_profile_redeem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Written on every view creation; the address screen later reads it for its default field
        // values.
        sharedViewModel.userInfoDomainModel = ProfileRedeemFragmentArgs.fromBundle(requireArguments()).userInfoDomainModel
        view.findViewById<ToolBarCustom>(R.id.toolBarProfileRedeem)!!.setOnNavigationClickListener { activity?.finish() }
        view.findViewById<TextView>(R.id.btnProfileRedeemCart)!!.setOnClickListener {
            findNavController().navigate(R.id.profileRedeemCartFragment)
        }
        val recycler = Recycler.adopt<ProfileRedeemUiModel.RedeemInfo>(view.findViewById(R.id.rvProfileRedeem)!!) {
            row<ProfileRedeemUiModel.RedeemInfo, View> {
                create(R.layout.vh_profile_event_history_item) {
                    val binding = EventHistoryItemBinding.bind(this.view)
                    bind { _, item ->
                        binding.titleView.text = item.name
                        binding.statusView.text = getString(R.string.home_profile_redeem_detail_point, item.point)
                        // The listener is set again on each bind so that a reused row opens the
                        // item it now shows.
                        this.view.setOnClickListener { onClickItem(item) }
                    }
                }
            }
        }
        bindViewModel(sharedViewModel)
        // Registered against the view's lifecycle, so it stops with the view while the shared
        // model lives on.
        viewLifecycleOwner.singleEventObserve(sharedViewModel.getRedeemList) {
            view.findViewById<TextView>(R.id.tvProfileRedeemPoint)!!.text =
                getString(R.string.home_profile_redeem_detail_point, it.remainingPoint)
            recycler.update { data = it.redeemInfos.toDataSource() }
        }
        sharedViewModel.getRedeemList()
        sharedViewModel.trackViewRedeem()
    }

    override fun onClickItem(redeemInfo: ProfileRedeemUiModel.RedeemInfo) {
        findNavController().navigate(R.id.profileRedeemDetailFragment, ProfileRedeemDetailFragmentArgs(redeemInfo).toBundle())
    }

    override fun onClickEditItem(redeemId: String) {
        // Finds the item by id in the last loaded list; an unknown id, or a list not yet loaded,
        // does nothing.
        sharedViewModel.profileRedeemUiModel?.redeemInfos?.firstOrNull { it.id == redeemId }?.let { onClickItem(it) }
    }
}
