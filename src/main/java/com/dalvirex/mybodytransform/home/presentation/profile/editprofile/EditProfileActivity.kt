/*
 * Edits the user's email and address, starting from an UpdateUserInfoRequest passed in the intent
 * extras. onCreate reads that request, fills the fields with it, wires the validators and the
 * province picker, and observes two view-model events: a provinces event that builds the picker
 * dialog and a userInfo event that closes the screen. On submit, every check runs and adds to the
 * shared addressCount, and only a full count of seven sends the values to the view model. The
 * request extra must be present, because the prefill reads the lateinit request before any user
 * action.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.editprofile

import android.os.Bundle
import android.os.Parcelable
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.state.clearTextInputLayoutErrorTextWatcher
import com.dalvirex.core.presentation.state.getSpannableErrorTypeface
import com.dalvirex.core.presentation.state.isEmail
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.core.presentation.view.DialogSpinnerAddressCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.main.activity_profile_edit_profile.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_profile_edit_profile

    private val viewModel: EditProfileViewModel by viewModel()
    /**
     * Number of fields that passed validation in the current submit attempt; the submit handler
     * and checkEditTextNotEmpty both increment it.
     */
    private var addressCount = 0
    /**
     * Becomes true once a province is known, either from the prefilled request or from a pick in
     * the dialog; nothing sets it back to false.
     */
    private var isSetProvince = false

    /**
     * Rebuilt by setDialogProvince each time a provinces event arrives, so a later list replaces
     * the earlier dialog.
     */
    private lateinit var dialogSpinnerAddressCustom: DialogSpinnerAddressCustom
    /**
     * Source of the prefilled values; on submit only its isDefault flag is forwarded unchanged,
     * and every other value comes from the fields.
     */
    private lateinit var updateUserInfoRequest: UpdateUserInfoRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.viewModelScope.launch { viewModel.loadAddressData() }

        // Each watcher clears its layout's error as soon as the user edits that field, so stale
        // messages from a failed submit disappear.
        edtEditProfileNo.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(inputLayoutEditProfileNo))
        edtEditProfileRoad.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(inputLayoutEditProfileRoad))
        edtEditProfileSubDistrict.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(inputLayoutEditProfileSubDistrict))
        edtEditProfileDistrict.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(inputLayoutEditProfileDistrict))
        edtEditProfilePostcode.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(inputLayoutEditProfilePostcode))
        edtEditProfileEmail.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(inputLayoutEditProfileEmail))

        // The unchecked cast requires the extra to hold an UpdateUserInfoRequest.
        intent?.extras?.let { bundle ->
            updateUserInfoRequest =
                bundle.getParcelable<Parcelable>(EXTRAS_USER_PROFILE_REQUEST) as UpdateUserInfoRequest
        }

        toolBarEditProfile.apply {
            setTitle(getString(R.string.home_edit_profile_title))
            setOnNavigationClickListener { finish() }
        }

        spinnerEditProfileProvince.apply {
            setOnClickListener {
                // The dialog exists only after a provinces event has reached `setDialogProvince`;
                // until then (list not loaded yet, or its load failed) a tap does nothing.
                if (this@EditProfileActivity::dialogSpinnerAddressCustom.isInitialized)
                    this@EditProfileActivity.dialogSpinnerAddressCustom.show(supportFragmentManager, "")
            }
        }

        btnEditProfileSubmit.apply {
            setOnClickListener {
                // Reset so that counts from an earlier failed attempt do not carry over into this
                // one.
                addressCount = 0

                // All seven checks run, even after one fails, so every invalid field shows its
                // error at the same time.
                when (isEmail(edtEditProfileEmail.text.toString())) {
                    true -> addressCount++
                    false -> inputLayoutEditProfileEmail.apply {
                        isErrorEnabled = true
                        error = getSpannableErrorTypeface(
                            this@EditProfileActivity,
                            getString(R.string.error_email_wrong_regex)
                        )
                    }
                }

                checkEditTextNotEmpty(inputLayoutEditProfileNo, edtEditProfileNo)

                checkEditTextNotEmpty(inputLayoutEditProfileRoad, edtEditProfileRoad)

                checkEditTextNotEmpty(
                    inputLayoutEditProfileSubDistrict,
                    edtEditProfileSubDistrict
                )

                checkEditTextNotEmpty(inputLayoutEditProfileDistrict, edtEditProfileDistrict)

                when (isSetProvince) {
                    true -> addressCount++
                    else -> spinnerEditProfileProvince.setError(getString(R.string.error_province_wrong_regex))
                }

                // Only the length is checked, and any characters count: "1050" has length 4 and
                // fails, while "10500" passes.
                when (edtEditProfilePostcode.text!!.length == 5) {
                    true -> addressCount++
                    false -> inputLayoutEditProfilePostcode.apply {
                        isErrorEnabled = true
                        error = getSpannableErrorTypeface(
                            this@EditProfileActivity,
                            getString(R.string.error_post_code_wrong_regex)
                        )
                    }
                }

                // 7 = email, house no, road, sub-district, district, province and postcode all valid
                when (addressCount == 7) {
                    // Sends the current field texts and the spinner's province text; a successful
                    // result arrives as the userInfo event, which finishes the screen.
                    true -> viewModel.viewModelScope.launch {
                        viewModel.submitUserInfo(
                            edtEditProfileEmail.text.toString(),
                            updateUserInfoRequest.isDefault,
                            edtEditProfileNo.text.toString(),
                            edtEditProfileRoad.text.toString(),
                            edtEditProfileDistrict.text.toString(),
                            edtEditProfileSubDistrict.text.toString(),
                            spinnerEditProfileProvince.text,
                            edtEditProfilePostcode.text.toString()
                        )
                    }

                    // Shown in addition to the per-field errors, as a general notice that
                    // something needs correcting.
                    false -> DialogFactory.DialogBuilder(context = this@EditProfileActivity)
                        .setTitle(R.string.error_dialog_fragment_wrong_info_title)
                        .setMessage(R.string.error_dialog_fragment_wrong_info_detail_empty)
                        .setPositiveButton(R.string.ok, null)
                        .build()
                        .show(supportFragmentManager, "")
                }
            }
        }

        observeBaseViewModel(viewModel)
        // Closes the screen once the submit result event arrives.
        singleEventObserve(viewModel.userInfo) { finish() }
        // Each provinces event rebuilds the picker dialog from the delivered list.
        singleEventObserve(viewModel.provinces) { setDialogProvince(it) }

        edtEditProfileEmail.setText(updateUserInfoRequest.email)
        edtEditProfileNo.setText(updateUserInfoRequest.houseNo)
        edtEditProfileRoad.setText(updateUserInfoRequest.road)
        edtEditProfileSubDistrict.setText(updateUserInfoRequest.subDistrict)
        edtEditProfileDistrict.setText(updateUserInfoRequest.district)

        // A null or empty province leaves isSetProvince false and shows a hint, so submit fails
        // until the user picks a province.
        updateUserInfoRequest.province.let {
            when (it.isNullOrEmpty()) {
                true -> spinnerEditProfileProvince.setTextHint(getString(R.string.user_detail_address_province))
                false -> {
                    isSetProvince = true
                    spinnerEditProfileProvince.text = it
                }
            }
        }

        edtEditProfilePostcode.setText(updateUserInfoRequest.postCode)

        // Launched after the observers above are registered.
        viewModel.viewModelScope.launch { viewModel.loadProvinceData() }
    }

    /**
     * Adds one to addressCount for a non-empty field and otherwise shows the empty-field error;
     * whitespace counts as content, so "  " passes.
     */
    private fun checkEditTextNotEmpty(inputLayout: TextInputLayout, edt: EditText) {
        when (edt.text.isNotEmpty()) {
            true -> addressCount++
            false -> inputLayout.apply {
                isErrorEnabled = true
                error =
                    getSpannableErrorTypeface(this@EditProfileActivity, getString(R.string.error_edit_text_empty))
            }
        }
    }

    /**
     * Selecting an item marks the province as set, shows it in the spinner and dismisses this same
     * dialog, which the submit check then counts.
     */
    private fun setDialogProvince(provinceArray: ArrayList<String>) {
        dialogSpinnerAddressCustom =
            DialogSpinnerAddressCustom.Builder(this)
                .setItems(provinceArray) { province ->
                    isSetProvince = true
                    spinnerEditProfileProvince.text = province
                    dialogSpinnerAddressCustom.dismiss()
                }
                .build()
    }

    companion object {
        /**
         * Key under which the caller stores the UpdateUserInfoRequest in the intent extras.
         */
        private const val EXTRAS_USER_PROFILE_REQUEST = "EXTRAS_USER_PROFILE_REQUEST"
    }
}
