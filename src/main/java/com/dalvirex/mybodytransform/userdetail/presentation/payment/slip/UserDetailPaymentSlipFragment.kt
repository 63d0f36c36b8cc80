/*
 * Runs the payment-slip step of user registration: it loads the saved user request, lets the user
 * pick a slip image from the gallery, and then submits it. The gallery is opened directly, or
 * after a storage permission grant on API 23 and above. The picked image's file path is kept in
 * realPath. Next uploads that path, and the view model's uploadPath event then triggers
 * registerUser. The registerUserState event navigates to the success screen, while getState fills
 * the toolbar phase and the fallback user name.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.payment.slip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import coil.api.load
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.invisible
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel
import kotlinx.android.synthetic.main.fragment_user_detail_payment_slip.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailPaymentSlipFragment : BaseFragment() {

    companion object {
        /**
         * The two request codes are distinct, so onActivityResult and onRequestPermissionsResult
         * each react only to their own request.
         */
        private const val IMAGE_PICK_CODE = 1000
        private const val PERMISSION_CODE = 1001
    }

    private val viewModel: UserDetailPaymentSlipViewModel by viewModel()

    /**
     * This holds the file path resolved from the picked image URI. It stays null until a pick
     * succeeds and is reset to null by Remove, in which case Next uploads an empty string.
     */
    private var realPath: String? = null
    /**
     * This is filled from the request's email when getState emits, and is used only if the
     * registration result has no user name.
     */
    private var userName: String = ""
    private var password: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result of this call arrives later through getState and is handled in
        // setUserNamePassword.
        viewModel.getUserDetailRequest()
        initView()
        initObserve()
    }

    override fun initView() {
        toolBarUserDetailPaymentSlip.setOnNavigationClickListener {
            findNavController().popBackStack()
        }
        imgUserDetailPaymentSlipQR.load(getString(R.string.user_detail_payment_slip_qr))
        btnUserDetailPaymentSlipUpload.setOnClickListener {
            // Runtime permission checks exist only from API 23; on older versions the gallery is
            // opened straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // check to version >= 23
                val context = context ?: return@setOnClickListener
                // check permission
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // permission was not grant => request runtime permission
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSION_CODE,
                    )
                } else {
                    // permission was grant
                    pickImageFromGallery()
                }
            } else {
                // version < 23
                pickImageFromGallery()
            }
        }
        // Remove restores the upload button, hides the preview and clears the path, undoing what
        // onActivityResult set.
        btnUserDetailPaymentSlipRemove.setOnClickListener {
            btnUserDetailPaymentSlipUpload.show()
            layoutShowImageSlip.invisible()
            realPath = null
        }
        btnUserDetailPaymentSlipNext.setOnClickListener {
            // Next starts a chain of calls: uploadFile, then uploadPath, then registerUser, then
            // registerUserState, and finally navigation.
            viewModel.uploadFile(realPath ?: "")
        }
    }

    override fun initObserve() {
        viewModel.apply {
            bindViewModel(this)
            singleEventObserve(registerUserState) {
                registerUserSuccess(it)
            }
            singleEventObserve(getState) {
                setUserNamePassword(it)
            }
            // The path returned by the upload is passed on as the slip path for registration.
            singleEventObserve(uploadPath) { slipPath ->
                viewModel.registerUser(slipPath)
            }
        }
    }

    private fun registerUserSuccess(domainModel: RegisterUserDomainModel) {
        findNavController().navigate(R.id.userDetailSuccessFragment, bundleOf("userName" to (domainModel.userName ?: userName), "password" to password))
    }

    private fun setUserNamePassword(request: UserDetailRequest) {
        toolBarUserDetailPaymentSlip.setPhase(request.phase)
        // A null email becomes an empty name rather than null.
        userName = request.email ?: ""
    }

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_payment_slip

    private fun pickImageFromGallery() {
        //Intent to pick image
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, IMAGE_PICK_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_CODE -> {
                // Only the first result is checked because exactly one permission is requested. An
                // empty array, as from an interrupted request, opens nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission from popup granted
                    pickImageFromGallery()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code leaves the views and realPath unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            btnUserDetailPaymentSlipUpload.invisible()
            layoutShowImageSlip.show()
            // set image to image view
            data?.data?.let {
                // The preview layout is already shown at this point. If data or context is
                // missing, the old realPath and image stay in place.
                val tempContext = context ?: return
                realPath = FileUtils.getPath(tempContext, it)
                imgUserDetailPaymentSlipUpload.setImageURI(it)
            }
        }
    }

    /**
     * Every failure and success callback only hides the loading indicator; only onLoading shows
     * it.
     */
    override fun onFeatureError() {
        hideLoading()
    }

    override fun onLoading() {
        showLoading()
    }

    override fun onLoadingFailure() {
        hideLoading()
    }

    override fun onLoadingSuccess() {
        hideLoading()
    }
}
