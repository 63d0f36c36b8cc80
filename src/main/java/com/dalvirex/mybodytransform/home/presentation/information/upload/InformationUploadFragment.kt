/*
 * Drives a two-stage screen for entering an event's body measurements with photos. In the edit
 * stage, tapping a body, weight or proportion row opens an input dialog; in the review stage, the
 * same taps open the stored image full screen. The view model supplies the section list, the next
 * button's enabled state, the level text and the success message, and it receives every value and
 * image through setImage. The fields catePos, typePos and value remember the last tapped row, so
 * images returned through onActivityResult are filed under that row. isReadyToSubmit selects the
 * stage, and updateToolbar must run after each change to it.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.DialogAlertCustom
import com.dalvirex.core.presentation.view.DialogConfirmCustom
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.core.presentation.view.DialogInformationUploadCustom
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel
import com.dalvirex.mybodytransform.home.presentation.camera.CameraXActivity
import com.dalvirex.mybodytransform.home.presentation.information.fullimage.ShowFullImageActivity
import com.dalvirex.mybodytransform.home.presentation.information.upload.viewholder.body.InformationBodyViewHolder
import com.dalvirex.mybodytransform.home.presentation.information.upload.proportion.InformationProportionAdapter
import com.dalvirex.mybodytransform.home.presentation.information.upload.viewholder.weight.InformationWeightViewHolder
import kotlinx.android.synthetic.main.fragment_home_information_upload.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The adapter holds this fragment as all three of its listeners, so every row tap lands in one of
 * the three item-click methods below.
 */
class InformationUploadFragment : BaseFragment(), InformationBodyViewHolder.OnBodyClickListener,
    InformationWeightViewHolder.OnWeightClickListener,
    InformationProportionAdapter.ItemInformationProportionViewHolder.OnProportionClickListener {

    private val viewModel by viewModel<InformationUploadViewModel>()
    /**
     * The eventId in these arguments is used for loading, calculating and submitting the event.
     */
    private val args by navArgs<InformationUploadFragmentArgs>()

    private lateinit var adapter: InformationUploadAdapter

    /**
     * Category of the row last tapped: 4 for body rows, 1 for the weight row, or the cateId that a
     * proportion row passed in.
     */
    private var catePos: Int = 0
    /**
     * Type within that category: weight always uses 1, while body and proportion rows pass their
     * own typeId.
     */
    private var typePos: Int = 0
    /**
     * Last value confirmed or carried from the dialog. A gallery result brings back only an image,
     * so this stored value goes to setImage alongside it.
     */
    private var value: String = ""

    private lateinit var dialogConfirmCustom: DialogConfirmCustom
    /**
     * Replaced on each edit-stage tap, so camera results update the dialog opened most recently.
     * Before the first tap it is null and those results are dropped.
     */
    private var dialogInformationUploadCustom: DialogInformationUploadCustom? = null

    /**
     * False means the edit stage and true means the review stage. The next button sets it to true,
     * and the toolbar arrow in review sets it back to false.
     */
    private var isReadyToSubmit: Boolean = false

    override val layoutId: Int
        get() = R.layout.fragment_home_information_upload

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Interim handler: updateToolbar at the end of setup replaces it with the handler for the
        // current stage.
        toolBarHomeInformationUpload.setOnNavigationClickListener {
            showBackButtonConfirmDialog()
        }

        // Stays disabled until isSubmitEnabled emits true through setConfirmButton.
        btnHomeInformationUploadNext.disableButton()

        adapter = InformationUploadAdapter().apply {
            onBodyClickListener = this@InformationUploadFragment
            onWeightClickListener = this@InformationUploadFragment
            onProportionClickListener = this@InformationUploadFragment
        }

        context?.let {
            rvHomeInformationUpload.layoutManager = LinearLayoutManager(context)
            rvHomeInformationUpload.adapter = adapter
        }
        bindBaseViewModel(viewModel)
        observe(viewModel.eventDetail, ::setEventDetail)
        observe(viewModel.isSubmitEnabled, ::setConfirmButton)

        // Tapping OK finishes the whole activity, not just this fragment.
        singleEventObserve(viewModel.submitSuccessMessage) {
            DialogAlertCustom.DialogAlertCustomBuilder(context)
                .setTitle(R.string.home_information_upload_success_title)
                .setMessage(it)
                .setPositiveButton(R.string.ok) {
                    activity?.finish()
                }
                .build()
                .show(childFragmentManager, "")
        }

        // Level "1" shows the first of two fixed descriptions, and any other level shows the
        // second. updateToolbar hides this panel again whenever it runs in the edit stage.
        singleEventObserve(viewModel.professionalLevel) {
            layoutHomeInformationUploadLevel.show()
            tvHomeInformationUploadLevel.text = getString(R.string.home_information_upload_professional_level, it)
            tvHomeInformationUploadLevelDesc.text = if (it == "1") "(% ไขมัน Before ไม่เกิน 30.00)" else "(% ไขมัน Before ตั้งแต่ 30.01 ขึ้นไป)"
        }

        // The results of these loads reach the screen through the observers registered above.
        viewModel.getUserInfo()
        viewModel.getEventDetail(args.eventId)
        viewModel.trackViewInformationUpload()
        // isReadyToSubmit is still false here, so the screen always opens in the edit stage.
        updateToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onInvalidToken() {
        super.onInvalidToken()
    }

    /**
     * The system back button asks for confirmation in both stages. The toolbar arrow, by contrast,
     * only returns to editing while in review.
     */
    override fun onBackPressedFragment() {
        showBackButtonConfirmDialog()
    }

    /**
     * Example: tapping a body row with typeId 3 sets catePos 4 and typePos 3, and confirming the
     * dialog then calls setImage(4, 3, value, imagePath).
     */
    override fun onBodyItemClick(typeId: Int, title: String, exImagePath: String) {
        this.catePos = BODY_CATE_ID
        this.typePos = typeId
        if (!isReadyToSubmit) {
            // Unlike the weight and proportion dialogs, this one gets no prefilled value and is
            // explicitly made cancelable.
            dialogInformationUploadCustom = DialogInformationUploadCustom.DialogInformationUploadCustomBuilder(
                context
            ).setTitle(title).setHint(getString(R.string.dialog_information_upload_hint))
                .setImagePath(exImagePath).applyDefaults().setCancelable(true).setOnOpenCamera {
                    openCamera()
                }.setOnOpenGallery(::pickImageFromGallery).setOnImageClick { imgUrl ->
                    activity?.let {
                        startActivity(ShowFullImageActivity.newIntent(it, imgUrl))
                    }
                }.setOnSelect {
                    this.value = it.value
                    // catePos and typePos are read when the dialog is confirmed, so they belong to
                    // the most recent tap.
                    viewModel.setImage(catePos, this.typePos, this.value, it.imagePath)
                }.build()
            dialogInformationUploadCustom?.show(childFragmentManager, "")
        } else {
            showFullScreenImage(BODY_CATE_ID, typeId)
        }
    }

    /**
     * Weight has a single slot, so catePos and typePos are both 1 whichever weight row was tapped.
     * The current value is prefilled in the dialog.
     */
    override fun onWeightItemClick(title: String, value: String, exImagePath: String) {
        this.catePos = WEIGHT_ID
        this.typePos = WEIGHT_TYPE_ID
        if (!isReadyToSubmit) {
            dialogInformationUploadCustom = DialogInformationUploadCustom.DialogInformationUploadCustomBuilder(
                context
            ).setTitle(title).setHint(getString(R.string.dialog_information_upload_hint))
                .setValue(value).setImagePath(exImagePath).applyDefaults().setOnOpenCamera {
                    openCamera()
                }.setOnOpenGallery(::pickImageFromGallery).setOnImageClick { imgUrl ->
                    activity?.let {
                        startActivity(ShowFullImageActivity.newIntent(it, imgUrl))
                    }
                }.setOnSelect {
                    this.value = it.value
                    viewModel.setImage(catePos, this.typePos, this.value, it.imagePath)
                }.build()
            dialogInformationUploadCustom?.show(childFragmentManager, "")
        } else {
            showFullScreenImage(WEIGHT_ID, WEIGHT_TYPE_ID)
        }
    }

    /**
     * Category and type come from the row itself, so this one handler serves every proportion row.
     */
    override fun onProportionItemClick(
        cateId: Int,
        typeId: Int,
        title: String,
        value: String,
        exImagePath: String
    ) {
        this.catePos = cateId
        this.typePos = typeId
        if (!isReadyToSubmit) {
            dialogInformationUploadCustom = DialogInformationUploadCustom.DialogInformationUploadCustomBuilder(
                context
            ).setTitle(title).setHint(getString(R.string.dialog_information_upload_hint))
                .setValue(value).setImagePath(exImagePath).applyDefaults().setOnOpenCamera {
                    openCamera()
                }.setOnOpenGallery(::pickImageFromGallery).setOnImageClick { imgUrl ->
                    activity?.let {
                        startActivity(ShowFullImageActivity.newIntent(it, imgUrl))
                    }
                }.setOnSelect {
                    this.value = it.value
                    viewModel.setImage(this.catePos, this.typePos, this.value, it.imagePath)
                }.build()
            dialogInformationUploadCustom?.show(childFragmentManager, "")
        } else {
            showFullScreenImage(cateId, typeId)
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker changes nothing. A gallery pick is turned into
     * a file path and stored at once through setImage. Camera results only update the open
     * dialog's preview and wait for the user to confirm there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMAGE_PICK -> {
                    data?.data?.let {
                        context?.run {
                            // FileUtils turns the content URI into a path. If context is null,
                            // nothing is stored and no error is shown.
                            val path = FileUtils.getPath(context = this, uri = it)
                            viewModel.setImage(catePos, typePos, value, path)
                        }
                        // Returning Unit keeps the let result non-null, so the error toast appears
                        // only when the intent carries no URI.
                        Unit
                    } ?: kotlin.run {
                        Toast.makeText(
                            context, getString(R.string.simple_error), Toast.LENGTH_LONG
                        ).show()
                    }
                }
                REQUEST_DIALOG -> {
                    // The path arrives in the IMAGE_PATH extra; when the extra is missing, the
                    // result is ignored.
                    val path = data?.getStringExtra("IMAGE_PATH")
                    if (path != null) {
                        dialogInformationUploadCustom?.setImagePath(path)
                    }
                }
                REQUEST_CAMERA_X -> {
                    val path = data?.getStringExtra("IMAGE_PATH")
                    if (path != null) {
                        dialogInformationUploadCustom?.setImagePath(path)
                    }
                }
            }
        }
    }

    /**
     * The title changes when the view model reports a resubmission. The positive button finishes
     * the activity, while the negative button only dismisses the dialog.
     */
    private fun showBackButtonConfirmDialog() {
        dialogConfirmCustom =
            DialogConfirmCustom.DialogConfirmCustomBuilder(context).setTitle(
                    if (viewModel.isResubmit()) {
                        R.string.dialog_information_upload_back_title_again
                    } else {
                        R.string.dialog_information_upload_back_title
                    }
                ).setMessage(R.string.dialog_information_upload_back_desc)
                .setPositiveButton(R.string.submit) {
                    activity?.finish()
                }.setNegativeButton(R.string.cancel) {
                    dialogConfirmCustom.dismiss()
                }.setTitleColor(R.color.fake_black).setButtonColor(R.color.colorAccent).build()
        dialogConfirmCustom.show(childFragmentManager, "")
    }

    /**
     * Applies the current stage to the UI. Entering review scrolls to the top and shows a notice
     * whose OK runs calculateEvent for this event. Leaving review hides the level panel, so the
     * level text appears only while reviewing.
     */
    private fun updateToolbar() {
        if (isReadyToSubmit) {
            nestedScrollViewHomeInformationUpload.smoothScrollTo(0, 0)

            DialogFactory
                .DialogBuilder(context)
                .setTitle(R.string.dialog_information_upload_check_title)
                .setMessage(R.string.dialog_information_upload_check_desc)
                .setPositiveButton(R.string.ok) {
                    viewModel.calculateEvent(args.eventId)
                }
                .build()
                .show(childFragmentManager, "")

            toolBarHomeInformationUpload.apply {
                setTitle(context.getString(R.string.home_information_upload_confirm_title))
                // In review, the back arrow returns to editing instead of leaving the screen.
                setOnNavigationClickListener {
                    isReadyToSubmit = false
                    updateToolbar()
                }
            }
            btnHomeInformationUploadNext.text = context?.getString(R.string.submit_information)
        } else {
            toolBarHomeInformationUpload.apply {
                setTitle(context.getString(R.string.home_information_upload_title))
                setOnNavigationClickListener {
                    showBackButtonConfirmDialog()
                }
            }
            btnHomeInformationUploadNext.text = context?.getString(R.string.confirm_information)

            layoutHomeInformationUploadLevel.gone()
        }
    }

    /**
     * onActivityResult matches the camera's IMAGE_PATH result by REQUEST_CAMERA_X and routes it to
     * the open dialog.
     */
    private fun openCamera() {
        activity?.let {
            startActivityForResult(Intent(it, CameraXActivity::class.java), REQUEST_CAMERA_X)
        }
    }

    /** The dialog's value is stored, so the picked image reaches setImage with it. */
    private fun pickImageFromGallery(result: DialogInformationUploadCustom.Result) {
        value = result.value
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * Each emission replaces the whole section list and redraws every row.
     */
    private fun setEventDetail(eventDetailDomainModel: EventDetailDomainModel) {
        adapter.dataCateList.clear()
        adapter.dataCateList.addAll(eventDetailDomainModel.sections)
        adapter.notifyDataSetChanged()
    }

    /**
     * The click listener is rebuilt on every enabled emission. In the edit stage, a press switches
     * to review. In review, a press asks for confirmation, and choosing submit disables the button
     * before addEventDetail, so the button accepts no further presses until isSubmitEnabled
     * enables it again.
     */
    private fun setConfirmButton(isEnable: Boolean) {
        if (isEnable) {
            btnHomeInformationUploadNext.enableButton {
                View.OnClickListener {
                    if (isReadyToSubmit) {
                        dialogConfirmCustom =
                            DialogConfirmCustom.DialogConfirmCustomBuilder(context).setTitle(R.string.dialog_information_upload_confirm_title)
                                .setMessage(viewModel.getConfirmDesc()).setPositiveButton(R.string.submit) {
                                    btnHomeInformationUploadNext.disableButton()
                                    dialogConfirmCustom.dismiss()
                                    viewModel.addEventDetail(args.eventId)
                                }.setNegativeButton(R.string.cancel) {
                                    dialogConfirmCustom.dismiss()
                                }.setTitleColor(R.color.colorAccent).setButtonColor(R.color.fake_black).build()
                        dialogConfirmCustom.show(childFragmentManager, TAG_DIALOG_CONFIRM)
                    } else {
                        isReadyToSubmit = true
                        updateToolbar()
                    }
                }
            }
        } else {
            btnHomeInformationUploadNext.disableButton()
        }
    }

    /**
     * Nothing opens if the view model returns no image URL for this slot.
     */
    private fun showFullScreenImage(catePos: Int, typePos: Int) {
        viewModel.getImageUrl(catePos, typePos)?.let { imageUrl ->
            activity?.let {
                startActivity(ShowFullImageActivity.newIntent(it, imageUrl))
            }
        }
    }

    companion object {
        private const val TAG_DIALOG_CONFIRM = "TAG_DIALOG_CONFIRM"

        /**
         * Request codes passed to startActivityForResult; onActivityResult tells the results apart
         * by these values.
         */
        private const val REQUEST_CAMERA_X = 1002
        private const val REQUEST_DIALOG = 1001
        private const val REQUEST_IMAGE_PICK = 1000

        /**
         * Category and type ids that body and weight taps store in catePos and typePos before any
         * image is saved.
         */
        private const val BODY_CATE_ID = 4
        private const val WEIGHT_ID = 1
        private const val WEIGHT_TYPE_ID = 1
    }
}
