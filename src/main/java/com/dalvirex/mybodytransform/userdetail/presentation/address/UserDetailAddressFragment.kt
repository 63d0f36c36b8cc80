/*
 * Address step screen: it asks its view model for the stored request and the province list, fills
 * the fields from the first, and lets the user pick a province from the second. On next it hands
 * the six field texts to the view model and moves to the summary once the save event arrives.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.address

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogSpinnerAddressCustom
import com.dalvirex.mybodytransform.userdetail.R
import kotlinx.android.synthetic.main.fragment_user_detail_address.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailAddressFragment : BaseFragment() {

    private val viewModel: UserDetailAddressViewModel by viewModel()

    /**
     * Province names for the picker; empty until the provinces event arrives, so a tap before then
     * opens an empty list.
     */
    private var provinces: List<String> = emptyList()

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both loads start before the observers below exist; LiveData keeps the latest value, so
        // the observers still get it when added.
        viewModel.getUserDetailRequest()
        viewModel.getProvince()
        toolBarUserDetailAddress.setOnNavigationClickListener { findNavController().navigateUp() }
        tvUserDetailAddressProvince.setOnClickListener {
            // The picker's choice only sets the label; it reaches the view model through the label
            // text when next is pressed.
            DialogSpinnerAddressCustom.Builder(context)
                .setItems(provinces) { tvUserDetailAddressProvince.text = it }
                .build()
                .show(childFragmentManager, "")
        }
        btnUserDetailAddressNext.setOnClickListener {
            viewModel.saveUserDetailAddressRequest(
                edtUserDetailAddressHouseNo.text.toString(),
                edtUserDetailAddressRoad.text.toString(),
                edtUserDetailAddressSubDistrict.text.toString(),
                edtUserDetailAddressDistrict.text.toString(),
                tvUserDetailAddressProvince.text.toString(),
                edtUserDetailAddressPostcode.text.toString()
            )
        }
        bindViewModel(viewModel)
        // Provinces with a null name are dropped, so names A, null, B give the picker A and B.
        viewLifecycleOwner.singleEventObserve(viewModel.provinces) { list -> provinces = list.mapNotNull { it.name } }
        viewLifecycleOwner.singleEventObserve(viewModel.getState) {
            toolBarUserDetailAddress.setPhase(it.phase)
            edtUserDetailAddressHouseNo.setText(it.houseNo)
            edtUserDetailAddressRoad.setText(it.road)
            edtUserDetailAddressSubDistrict.setText(it.subDistrict)
            edtUserDetailAddressDistrict.setText(it.district)
            // A null province leaves the label as it is instead of clearing it.
            it.province?.let { province -> tvUserDetailAddressProvince.text = province }
            edtUserDetailAddressPostcode.setText(it.postcode)
        }
        viewLifecycleOwner.singleEventObserve(viewModel.saveState) {
            findNavController().navigate(UserDetailAddressFragmentDirections.actionUserDetailAddressFragmentToUserDetailSummaryFragment())
        }
    }
}
