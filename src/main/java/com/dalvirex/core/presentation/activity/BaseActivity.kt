/*
 * Subclasses supply a layout and override initView and initObserve, which onCreate calls in that
 * order after setContentView. A subclass then passes its view model to bindViewModel, or to one of
 * the two aliases below it. The only state is progressDialog, which showLoading fills at most once
 * and hideLoading dismisses and clears. A LOADING status followed by any other status therefore
 * shows exactly one dialog and then removes it. Navigation on an invalid token goes to the
 * injected NavigationController.
 */
package com.dalvirex.core.presentation.activity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.dalvirex.core.presentation.R
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.view.DialogAlertCustom
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import org.koin.android.ext.android.inject

/**
 * Sets the content view from layoutId and, once a view model is bound, shows its loading status
 * and error events the same way BaseFragment does.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Null whenever no progress dialog is on screen; showLoading and hideLoading keep that true.
     */
    private var progressDialog: Dialog? = null
    /**
     * Koin resolves this lazily, on first use, which is the first invalidToken event.
     */
    private val navigationController: NavigationController by inject()

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView so that views looked up there already exist.
        setContentView(layoutId)
        initView()
        initObserve()
    }

    open fun initView() {}

    open fun initObserve() {}

    protected fun bindViewModel(viewModel: BaseViewModel) {
        singleEventObserve(viewModel.loadingState) {
            // Any status other than LOADING hides the dialog, including SUCCESS, FAILURE and
            // INVALID_TOKEN.
            if (it == Status.LOADING) showLoading() else hideLoading()
        }
        singleEventObserve(viewModel.connectivityError) { DialogAlertCustom(this).alertNoConnection() }
        singleEventObserve(viewModel.serverError) { DialogAlertCustom(this).alertGenericError() }
        singleEventObserve(viewModel.invalidToken) { navigationController.navigateToSplashScreen(this) }
        singleEventObserve(viewModel.featureError) { DialogAlertCustom(this).alertFeatureError(it) }
    }

    // The subclasses bind their view model under these names too.
    protected fun setViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)
    protected fun observeViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)
    protected fun observeBaseViewModel(viewModel: BaseViewModel) = bindViewModel(viewModel)

    fun showLoading() {
        // Repeated LOADING events reuse the open dialog instead of stacking a second one.
        if (progressDialog == null) {
            progressDialog = Dialog(this, R.style.ProgressDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(LayoutInflater.from(context).inflate(R.layout.progress_dialog, null))
                // Not cancelable, so only a non-LOADING status removes it.
                setCancelable(false)
                show()
            }
        }
    }

    fun hideLoading() {
        progressDialog?.dismiss()
        // Cleared so the next showLoading builds a fresh dialog.
        progressDialog = null
    }
}
