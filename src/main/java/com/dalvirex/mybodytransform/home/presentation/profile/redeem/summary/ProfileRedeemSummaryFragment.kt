/*
 * Shows the redeem summary screen: the delivery address, the total item quantity and points, and a
 * list of cart rows, and submits the redemption once the user confirms it. The cart, the chosen
 * address and the user profile live in a ProfileRedeemViewModel shared with the other redeem
 * screens. A screen-scoped view model turns cart items into rows, runs the check and redeem call,
 * and sends single events for success, error and new rows. The address screen sends its result
 * back under a fixed key. The error dialog passes back id and quantity pairs, which rewrite the
 * shared cart and redraw the totals and rows.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.summary

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.extensions.observeFragmentResult
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogConfirmCustom
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.core.presentation.view.DialogIconCustom
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.domain.model.GetCartRedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryAddressUiModel
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryItemUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.RedeemSummaryCycler
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileRedeemSummaryFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the cart and address survive the
     * trip to the address editor and back.
     */
    private val sharedViewModel by sharedViewModel<ProfileRedeemViewModel>()
    private val viewModel: ProfileRedeemSummaryViewModel by viewModel()
    private val redeemSummaryCycler = RedeemSummaryCycler()
    /**
     * These address parts hold display strings built by setAddress and are copied into the request
     * on confirm. The first four are wrapped in their label resources, while post code and
     * province stay raw. All are empty until setAddress runs.
     */
    private var houseNo = ""
    private var road = ""
    private var subDistrict = ""
    private var district = ""
    private var postCode = ""
    private var province = ""
    /**
     * Assigned only in onConfirmClicked, before the confirm dialog can run its positive action.
     */
    private lateinit var getCartRedeemRequest: GetCartRedeemRequest

    override val layoutId: Int
        get() = R.layout.fragment_profile_redeem_summary

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ToolBarCustom>(R.id.toolBarProfileRedeemSummary)!!.apply {
            setOnNavigationClickListener { onBackClicked() }
        }

        // When the shared address is null, setAddress falls back to the user profile fields, so
        // this fills the address fields before the confirm button can be pressed.
        setAddress(sharedViewModel.addressUiModel)
        requireView().findViewById<TextView>(R.id.btnProfileRedeemSummaryAddressEdit)!!
            .setOnClickListener {
                onEditAddressClicked(it)
            }

        setQuantityAndPoint()

        requireView().findViewById<TextView>(R.id.btnProfileRedeemSummary)!!.setOnClickListener {
            onConfirmClicked(it)
        }

        /**
         * setup recycler
         */
        requireView().findViewById<RecyclerView>(R.id.rvProfileRedeemSummary)!!.apply {
            // The layout manager is set here, before the cycler is set up on the same
            // RecyclerView.
            layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.rvProfileRedeemSummary)!!.let {
            redeemSummaryCycler.setup(it)
        }

        /**
         * view model's live data
         */
        viewModel.apply {
            observeBaseViewModel(this)
            // On success, OK sets RESULT_OK on the host activity and finishes it, which ends the
            // whole redeem flow instead of going back one screen.
            singleEventObserve(showSuccessDialog) {
                DialogFactory.Builder(context)
                    .title(R.string.dialog_redeem_success_title)
                    .desc(R.string.dialog_redeem_success_desc)
                    .positive(R.string.ok) {
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                    .build()
                    .show(childFragmentManager, "")
            }
            // The event carries the server's id and quantity list, and OK feeds it to refreshCart.
            singleEventObserve(showRedeemErrorDialog) {
                DialogIconCustom.Builder(context)
                    .title(R.string.dialog_redeem_summary_error_title)
                    .icon(R.drawable.ic_error_red)
                    .desc(R.string.dialog_redeem_summary_error_desc)
                    .positive(R.string.ok) {
                        refreshCart(it)
                    }
                    .build()
                    .show(childFragmentManager, "")
            }
            singleEventObserve(showSummaryItem) {
                setRecyclerView(it)
            }
        }

        /**
         * to get back from address
         */
        observeFragmentResult<ProfileRedeemSummaryAddressUiModel>("KEY_EDIT_PROFILE_REDEEM_SUMMARY_ADDRESS") {
            // A non-null result is stored in the shared model by setAddress, so it stays after
            // this view is recreated.
            setAddress(it)
        }

        // The first rows come back through the showSummaryItem event, which is observed above.
        viewModel.mapToUiModel(sharedViewModel.cartRedeems)

        /**
         * track
         */
        viewModel.viewModelScope.launch {
            viewModel.trackViewRedeemSummary()
        }
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    private fun onEditAddressClicked(view: View) {
        findNavController().navigate(
            ActionOnlyNavDirections(R.id.action_profileRedeemSummaryFragment_to_profileRedeemAddressFragment)
        )
    }

    /**
     * Takes a snapshot of the cart and the current address strings at click time. An address edit
     * made afterwards only takes effect when confirm is pressed again.
     */
    private fun onConfirmClicked(view: View) {
        getCartRedeemRequest = GetCartRedeemRequest(
            sharedViewModel.cartRedeems, houseNo, road, subDistrict, district, postCode, province
        )
        DialogConfirmCustom.Builder(context)
            .title(R.string.dialog_redeem_summary_confirm_title)
            .desc(R.string.dialog_redeem_summary_confirm_desc)
            .positive(R.string.confirm) {
                // The check request carries only the cart list. checkRedeem gets both requests, so
                // it has the address too.
                val checkRedeemRequest = CheckRedeemRequest(cartRequest = getCartRedeemRequest.cartRedeems)
                viewModel.viewModelScope.launch {
                    viewModel.checkRedeem(checkRedeemRequest, getCartRedeemRequest)
                }
            }
            .negative(R.string.cancel) {
                // none
            }
            .positiveColor(R.color.colorAccent)
            .negativeColor(R.color.fake_black)
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * A null argument keeps the stored shared address. Each field then uses the shared address and
     * falls back to the user profile. For example, with no shared address and a profile road of
     * "Main", road becomes the road label resource formatted with "Main".
     */
    private fun setAddress(addressUiModel: ProfileRedeemSummaryAddressUiModel?) {
        if (addressUiModel != null) sharedViewModel.addressUiModel = addressUiModel
        houseNo = String.format(
            getString(R.string.home_profile_redeem_summary_address_house_no),
            sharedViewModel.addressUiModel?.houseNo ?: sharedViewModel.userInfoDomainModel.houseNo
        )
        road = String.format(
            getString(R.string.home_profile_redeem_summary_address_road),
            sharedViewModel.addressUiModel?.road ?: sharedViewModel.userInfoDomainModel.road
        )
        subDistrict = String.format(
            getString(R.string.home_profile_redeem_summary_address_sub_district),
            sharedViewModel.addressUiModel?.subDistrict ?: sharedViewModel.userInfoDomainModel.subDistrict
        )
        district = String.format(
            getString(R.string.home_profile_redeem_summary_address_district),
            sharedViewModel.addressUiModel?.district ?: sharedViewModel.userInfoDomainModel.district
        )
        // Post code and province are used as is, without label resources.
        postCode = sharedViewModel.addressUiModel?.postCode ?: sharedViewModel.userInfoDomainModel.postCode
        province = sharedViewModel.addressUiModel?.province ?: sharedViewModel.userInfoDomainModel.province
        // All six parts are joined with single spaces in one line, in this order.
        requireView().findViewById<TextView>(R.id.tvProfileRedeemSummaryAddress)!!.text =
            String.format(
                "%s %s %s %s %s %s",
                houseNo,
                road,
                subDistrict,
                district,
                postCode,
                province
            )
    }

    /**
     * Both totals come from the shared cart. For example, items (100 points × 2) and (50 points ×
     * 1) show a quantity of 3 and 350 points.
     */
    private fun setQuantityAndPoint() {
        requireView().findViewById<TextView>(R.id.tvProfileRedeemSummaryQuantity)!!.text =
            getString(
                R.string.home_profile_redeem_summary_total_quantity,
                sharedViewModel.cartRedeems.map { it.quantity }.sum()
            )
        requireView().findViewById<TextView>(R.id.tvProfileRedeemSummaryPoint)!!.text =
            getString(
                R.string.home_profile_redeem_summary_total_point,
                sharedViewModel.cartRedeems.map { it.point * it.quantity }.sum()
            )
    }

    /**
     * For each cart item, the check list is searched for the same id. A returned quantity of 0
     * marks the item's position for removal, and any other quantity overwrites the cart quantity.
     * Items not in the list stay unchanged.
     */
    private fun refreshCart(checkRedeems: List<GetCartRedeemDomainModel.CheckRedeem>) {
        var index = 0
        val removeIndex = mutableListOf<Int>()
        sharedViewModel.cartRedeems.forEach { redeemUiModel ->
            checkRedeems.forEach { checkRedeem ->
                if (redeemUiModel.id == checkRedeem.id) {
                    if (checkRedeem.quantity == 0) {
                        removeIndex.add(index)
                    } else {
                        redeemUiModel.quantity = checkRedeem.quantity
                    }
                }
            }
            // index follows the cart position of the outer loop, whatever the inner loop matched.
            index += 1
        }
        // remove from the end so earlier removals don't shift later indices
        removeIndex.asReversed().forEach {
            sharedViewModel.cartRedeems.removeAt(it)
        }
        // After the removals, the shared total is recomputed from what is left. The !! means
        // profileRedeemUiModel must already be set. For example, if the cart (100×2, 50×1) gets
        // quantity 0 for the second item, the total becomes 200.
        sharedViewModel.profileRedeemUiModel!!.totalPoint =
            sharedViewModel.cartRedeems.map { it.point * it.quantity }.sum()
        // The labels and rows are refreshed from the changed cart, and the new rows come back
        // through the showSummaryItem event.
        setQuantityAndPoint()
        viewModel.mapToUiModel(sharedViewModel.cartRedeems)
    }

    private fun setRecyclerView(item: List<ProfileRedeemSummaryItemUiModel>) {
        // Hands the mapped rows to the cycler attached in onViewCreated.
        redeemSummaryCycler.update(item)
    }
}
