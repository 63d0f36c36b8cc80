/*
 * Delivery address form of the redeem flow. The fields start from an address already saved in the
 * shared ProfileRedeemViewModel, and otherwise from the member's profile. The province comes from
 * a dialog, built once this screen's own view model publishes the province names. Save puts the
 * entered address into the saved state of the previous back stack entry and goes back, so the
 * screen below can pick it up.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.address

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogSpinnerAddressCustom
import com.dalvirex.core.presentation.view.SpinnerCustom
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryAddressUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Edits the delivery address and hands it back to the summary. */
class ProfileRedeemAddressFragment : BaseFragment() {
    private val sharedViewModel by sharedViewModel<ProfileRedeemViewModel>()
    private val viewModel: ProfileRedeemAddressViewModel by viewModel()
    /**
     * Null until the provinces arrive, so tapping the province field does nothing before then.
     */
    private var dialogProvince: DialogSpinnerAddressCustom? = null

    override val layoutId: Int
        get() = R.layout.fragment_profile_redeem_address

    /**
     * Uses requireView, so it works only while the view exists.
     */
    private fun edit(id: Int) = requireView().findViewById<EditText>(id)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ToolBarCustom>(R.id.toolBarProfileRedeemAddress)!!.setOnNavigationClickListener { findNavController().navigateUp() }
        val province = view.findViewById<SpinnerCustom>(R.id.spinnerProfileRedeemAddressProvince)!!
        val info = sharedViewModel.userInfoDomainModel
        // When addressUiModel is null, every field comes from the member's profile.
        sharedViewModel.addressUiModel.let {
            edit(R.id.edtProfileRedeemAddressNo).setText(it?.houseNo ?: info.houseNo)
            edit(R.id.edtProfileRedeemAddressRoad).setText(it?.road ?: info.road)
            edit(R.id.edtProfileRedeemAddressSubDistrict).setText(it?.subDistrict ?: info.subDistrict)
            edit(R.id.edtProfileRedeemAddressDistrict).setText(it?.district ?: info.district)
            edit(R.id.edtProfileRedeemAddressPostcode).setText(it?.postCode ?: info.postCode)
            province.text = it?.province ?: info.province
        }
        province.setOnClickListener { dialogProvince?.show(childFragmentManager, "") }
        bindViewModel(viewModel)
        // Each province event builds a new dialog, replacing the earlier one.
        singleEventObserve(viewModel.provinces) { provinces ->
            dialogProvince = DialogSpinnerAddressCustom.Builder(requireContext())
                .setItems(provinces) {
                    province.text = it
                    dialogProvince?.dismiss()
                }
                .build()
        }
        view.findViewById<TextView>(R.id.btnProfileRedeemAddressSave)!!.setOnClickListener {
            // The constructor arguments follow the order house number, road, sub-district,
            // district, postcode, province. With no previous entry the address is not stored, but
            // the screen still navigates up.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "KEY_EDIT_PROFILE_REDEEM_SUMMARY_ADDRESS",
                ProfileRedeemSummaryAddressUiModel(
                    edit(R.id.edtProfileRedeemAddressNo).text.toString(),
                    edit(R.id.edtProfileRedeemAddressRoad).text.toString(),
                    edit(R.id.edtProfileRedeemAddressSubDistrict).text.toString(),
                    edit(R.id.edtProfileRedeemAddressDistrict).text.toString(),
                    edit(R.id.edtProfileRedeemAddressPostcode).text.toString(),
                    province.text
                )
            )
            findNavController().navigateUp()
        }
        // Provinces are requested only after the observer is in place.
        viewModel.getProvinces()
        viewModel.trackViewRedeemAddress()
    }
}
