/*
 * Shows one category from the list held in the activity-scoped ActivityCateViewModel, picked by
 * the position navigation argument, and lets the member choose or take a photo for it. A gallery
 * or CameraXActivity result becomes a file path, which is shown as a preview and captured by the
 * submit button's handler. Submitting uploads the photo through the view model, whose upload state
 * event reloads the event's categories and goes back to the list.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.api.load
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.presentation.camera.CameraXActivity
import kotlinx.android.synthetic.main.fragment_home_activity_cate_detail.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

/**
 * One category of an activity event: its picture and description, and a photo (from the gallery or
 * the camera) sent as the member's entry for the category's data type.
 */
class ActivityCateDetailFragment : BaseFragment() {

    /**
     * Shared with the host activity, so it holds the category list that was loaded before this
     * screen opened.
     */
    private val activityCateViewModel by sharedViewModel<ActivityCateViewModel>()
    private val args by navArgs<ActivityCateDetailFragmentArgs>()

    override val layoutId: Int
        get() = R.layout.fragment_home_activity_cate_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // position indexes that list directly, so a position outside it throws here.
        val detail = activityCateViewModel.activityCateDetailList[args.position]
        toolBarHomeActivityCateDetail.setTitle(detail.name)
        toolBarHomeActivityCateDetail.setOnNavigationClickListener { findNavController().navigateUp() }
        imgActivityCateDetail.load(detail.imageUrl)
        tvActivityCateDetailDesc.text = detail.description
        imgActivityCateDetailPhoto.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE_PICK)
        }
        btnActivityCateDetailCamera.setOnClickListener {
            // The photo path comes back under the IMAGE_PATH extra, which is read in
            // onActivityResult.
            startActivityForResult(Intent(requireContext(), CameraXActivity::class.java), REQUEST_CAMERA_X)
        }
        // Submit stays disabled until a photo has come back and a handler has been set for it.
        btnActivityCateDetailSubmit.disableButton()
        initViewModel(activityCateViewModel)
        // Once sent, the list is loaded again so the category shows as sent.
        singleEventObserve(activityCateViewModel.uploadActivityImageState) {
            // The host must be ActivityCateActivity, or this cast throws.
            activityCateViewModel.getActivityDetail((requireActivity() as ActivityCateActivity).eventId)
            findNavController().navigateUp()
        }
        activityCateViewModel.trackViewActivityDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val path = when (requestCode) {
            // A gallery Uri is turned into a file path. A cancelled pick, missing data or an
            // unknown request code all yield null and stop here.
            REQUEST_IMAGE_PICK -> data?.data?.let { FileUtils.getPath(requireContext(), it) }
            REQUEST_CAMERA_X -> data?.getStringExtra("IMAGE_PATH")
            else -> null
        } ?: return
        imgActivityCateDetailPhoto.load(File(path))
        // Only the first data type of the category is sent, so the category must have at least
        // one, or first() throws.
        val dataTypeId = activityCateViewModel.activityCateDetailList[args.position].dataTypes.first().typeId
        // The handler captures this path and type id, and picking another photo builds a new
        // handler with the new path.
        btnActivityCateDetailSubmit.enableButton {
            View.OnClickListener {
                // The button is disabled again on tap, so a second tap cannot start another upload
                // of the same photo.
                btnActivityCateDetailSubmit.disableButton()
                activityCateViewModel.trackViewActivityUpload()
                activityCateViewModel.uploadActivityImage((requireActivity() as ActivityCateActivity).eventId, dataTypeId, path)
            }
        }
    }

    companion object {
        /**
         * The two request codes tell gallery results and camera results apart in onActivityResult.
         */
        private const val REQUEST_IMAGE_PICK = 1000
        private const val REQUEST_CAMERA_X = 1002
    }
}
