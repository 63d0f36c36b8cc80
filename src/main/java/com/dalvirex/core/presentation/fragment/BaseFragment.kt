/*
 * Gives screens a shared base that inflates the subclass's layout, routes system back presses to
 * an overridable hook, and turns a view model's loading and error events into dialogs or
 * navigation. A subclass passes its view model to one of the bind methods; loading updates then go
 * through loadingState() to open hooks that show or hide the progress dialog. Error events open
 * alert dialogs, or navigate to the splash screen for an invalid token. Each of the two progress
 * dialog fields holds at most one dialog, created when first shown and cleared when hidden.
 */
package com.dalvirex.core.presentation.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dalvirex.core.presentation.R
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.view.DialogAlertCustom
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import org.koin.android.ext.android.inject

@Suppress("EmptyMethod")
abstract class BaseFragment : Fragment() {

    private var progressDialog: Dialog? = null
    private var progressPercentageDialog: Dialog? = null
    /**
     * Koin resolves this lazily on first access, which here happens only in
     * showInvalidTokenError().
     */
    private val navigationController: NavigationController by inject()
    /**
     * Created disabled, so back presses get default handling until enableOnBackPressedCallback()
     * is called.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressedFragment()
        }
    }

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // view itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    open fun onBackPressedFragment() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun enableOnBackPressedCallback() {
        onBackPressedCallback.isEnabled = true
    }

    open fun initView() {}

    open fun initObserve() {}

    // The subclasses bind their view model under these names too.
    protected fun bindViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)
    protected fun bindBaseViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)
    protected fun initViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)
    protected fun addViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)
    protected fun registerViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)
    protected fun observeViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)
    protected fun observeBaseViewModel(viewModel: BaseViewModel) = subscribeToBaseObservables(viewModel)

    /**
     * Only featureError's payload is used, as the dialog message; the connectivity, server and
     * token events ignore theirs.
     */
    protected fun subscribeToBaseObservables(viewModel: BaseViewModel) {
        singleEventObserve(viewModel.loadingState) {
            loadingState(it)
        }

        singleEventObserve(viewModel.connectivityError) {
            showConnectivityError()
        }

        singleEventObserve(viewModel.serverError) {
            showServerError()
        }

        singleEventObserve(viewModel.invalidToken) {
            showInvalidTokenError()
        }

        singleEventObserve(viewModel.featureError) {
            showFeatureError(it)
        }
    }

    open fun onLoading() {
        showLoading()
    }

    open fun onLoadingSuccess() {

        hideLoading()
    }

    /**
     * Failure only hides the spinner; any error dialog comes from the separate error events.
     */
    open fun onLoadingFailure() {

        hideLoading()
    }

    open fun onInvalidToken() {
        hideLoading()
    }

    open fun onFeatureError() {
        hideLoading()
    }

    /**
     * Clearing the field lets the next showLoading() build a new dialog instead of finding a
     * dismissed one.
     */
    protected fun hideLoading() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showLoadingPercentage() {
        if (progressPercentageDialog == null) {
            // Without a context nothing is shown and the field stays null, so a later call can try
            // again.
            val context = context ?: return
            val progressDialogView =
                LayoutInflater.from(context).inflate(R.layout.progress_percentage_dialog, null)
            progressPercentageDialog = Dialog(context, R.style.ProgressDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(progressDialogView)
                // The dialog cannot be cancelled by the user, so only hideLoadingPercentage()
                // closes it.
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * For example, 0 shows "0%", 1 also shows "0%", and 100 shows "99%".
     */
    fun setLoadingPercentage(percentage: Int) {
        // Any non-zero value is shown lowered by one
        val percentageValue = percentage + if (percentage == 0) 0 else -1
        var percentageText: TextView? = null
        // If the percentage dialog is not showing, percentageText stays null and the update is
        // dropped.
        progressPercentageDialog?.apply {
            percentageText = findViewById(R.id.tvProgressBarPercentage)
        }
        percentageText?.text = StringBuilder().append(percentageValue).append("%").toString()
    }

    fun hideLoadingPercentage() {
        progressPercentageDialog?.dismiss()
        progressPercentageDialog = null
    }

    open fun showLoading() {
        // Repeated LOADING events reuse the open dialog rather than stacking another.
        if (progressDialog == null) {
            val context = context ?: return
            val progressDialogView =
                LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
            progressDialog = Dialog(context, R.style.ProgressDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(progressDialogView)
                setCancelable(false)
                show()
            }
        }
    }

    fun loadingState(loadingState: Status) {

        // Every branch calls an open hook, so subclasses change the reaction without touching this
        // dispatch.
        when (loadingState) {
            Status.LOADING -> onLoading()

            Status.SUCCESS -> onLoadingSuccess()

            Status.FAILURE -> onLoadingFailure()

            Status.INVALID_TOKEN -> onInvalidToken()

            Status.FEATURE_ERROR -> onFeatureError()
        }
    }

    fun showConnectivityError() {
        // The activity is the dialog context; when the fragment is detached the error is silently
        // skipped.
        val context = activity ?: return
        DialogAlertCustom(context).alertNoConnection()
    }

    fun showServerError() {
        val context = activity ?: return
        DialogAlertCustom(context).alertGenericError()

    }

    /**
     * An invalid token only navigates to the splash screen; no dialog is shown.
     */
    fun showInvalidTokenError() {
        val context = activity ?: return
        navigationController.navigateToSplashScreen(context)
    }

    fun showFeatureError(errorMessage: String) {
        activity?.let {
            DialogAlertCustom(it).alertFeatureError(errorMessage)
        }
    }
}
