/*
 * Screen that shows a payment QR image, lets the user pick a slip image from the gallery, previews
 * it and hands its file path to the view model for upload. Tapping upload checks the storage
 * permission on API 23 and above, then opens the picker, and the picker's result shows the
 * preview, resolves the path into realPath and enables Next. Next reads realPath when tapped and
 * calls uploadSlip. Remove restores the upload button and disables Next. An event from upLoadState
 * opens a success dialog whose OK finishes the host activity.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.uploadslip

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.api.load
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.state.invisible
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.dialog.AlertDialogBuilder
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class UploadSlipFragment :
    BaseFragment() {

    override val layoutId: Int
        get() = com.dalvirex.mybodytransform.home.R.layout.fragment_upload_slip

    companion object {
        /**
         * The two request codes must differ: onActivityResult only reacts to IMAGE_PICK_CODE and
         * onRequestPermissionsResult only to PERMISSION_CODE.
         */
        private const val IMAGE_PICK_CODE = 1000
        private const val PERMISSION_CODE = 1001
    }

    /**
     * File path of the last picked image, null until a pick returns; onRemoveClicked leaves it
     * unchanged.
     */
    private var realPath: String? = null

    private val viewModel by viewModel<UploadSlipViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ToolBarCustom>(R.id.toolBarUploadSlip)!!
            .setOnNavigationClickListener { navigateToProfile() }

        val imgUploadSlipQR =
            requireView().findViewById<ImageView>(R.id.imgUploadSlipQR)!!
        val imageUrl =
            getString(com.dalvirex.mybodytransform.home.R.string.user_detail_payment_slip_qr)
        imgUploadSlipQR.load(imageUrl)
        // Next starts disabled and is enabled only by a successful pick in onActivityResult.
        requireView().findViewById<TextView>(R.id.btnUploadSlipNext)!!.apply {
            disableButton()
        }
        requireView().findViewById<ConstraintLayout>(R.id.btnUploadSlipUpload)!!
            .setOnClickListener { onUploadClicked() }
        requireView().findViewById<ImageView>(R.id.btnUploadSlipRemove)!!
            .setOnClickListener { onRemoveClicked() }

        observeViewModel(viewModel)
        // Each upLoadState event opens the success dialog instead of updating this screen.
        singleEventObserve(viewModel.upLoadState) {
            uploadSlipSuccess()
        }

    }

    /**
     * Closes the whole host activity rather than popping this fragment.
     */
    private fun navigateToProfile() {
        activity?.finish()
    }

    private fun onUploadClicked() {
        // Runtime permission checks exist only from API 23 (M); on older versions the permission
        // is granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A fragment no longer attached has no context, so the tap is ignored.
            val context = context ?: return
            val result = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_CODE
                )
            } else {
                pickImageFromGallery()
            }
        } else {
            pickImageFromGallery()
        }
    }

    private fun onRemoveClicked() {
        requireView().findViewById<ConstraintLayout>(R.id.btnUploadSlipUpload)!!.show()
        requireView().findViewById<ConstraintLayout>(R.id.layoutShowImageSlip)!!.invisible()
        requireView().findViewById<TextView>(R.id.btnUploadSlipNext)!!.disableButton()

    }

    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, IMAGE_PICK_CODE)
    }

    /**
     * These hooks only show or hide the loading indicator; failure gives no other feedback here.
     */
    override fun onLoading() {
        showLoading()
    }

    override fun onLoadingFailure() {
        hideLoading()
    }

    override fun onLoadingSuccess() {
        hideLoading()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_CODE -> {
                // Only one permission was requested, so index 0 is its result; an empty array or a
                // denial leaves the picker closed.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or any other request code leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            requireView().findViewById<ConstraintLayout>(R.id.btnUploadSlipUpload)!!.invisible()
            requireView().findViewById<ConstraintLayout>(R.id.layoutShowImageSlip)!!.show()
            // If the intent has no URI or the fragment has no context, the preview layout still
            // shows but no image is set, realPath keeps its previous value and Next is still
            // enabled.
            data?.data?.let { result ->
                context?.let { context ->
                    realPath = FileUtils.getPath(context, result)
                    requireView().findViewById<ImageView>(R.id.imgUploadSlipUpload)!!
                        .setImageURI(result)
                }
            }
            // The button takes a provider of its click listener
            requireView().findViewById<TextView>(R.id.btnUploadSlipNext)!!.enableButton {
                View.OnClickListener {
                    // realPath is read at click time, not when the listener is built, so it uses
                    // the latest pick; null is sent as an empty string.
                    viewModel.uploadSlip(realPath ?: "")
                }
            }
        }
    }

    private fun uploadSlipSuccess() {
        // The dialog is shown through childFragmentManager, so it belongs to this fragment.
        AlertDialogBuilder(context)
            .setTitle(R.string.user_detail_register_success_dialog_title)
            .setMessage(R.string.user_detail_register_success_dialog_desc)
            .setPositiveButton(R.string.ok) {
                navigateToProfile()
            }
            .build()
            .show(childFragmentManager, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
