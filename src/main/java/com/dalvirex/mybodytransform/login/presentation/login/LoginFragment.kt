/*
 * Wires the login screen's views to LoginViewModel: the sign-in button sends the typed user name
 * and password to login, and the fragment reacts to one-shot events from the view model. Those
 * events navigate to the home screen, mark both input fields with errors, reopen the user detail
 * screen after registration, or configure the sign-up button. The view model is refreshed on every
 * resume and before the user detail screen opens. The text watchers clear field errors once the
 * user edits a field again.
 */
package com.dalvirex.mybodytransform.login.presentation.login

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.domain.model.ConfigDomainModel
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.clearTextInputLayoutErrorTextWatcher
import com.dalvirex.core.presentation.state.getSpannableErrorTypeface
import com.dalvirex.core.presentation.state.invisible
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.HomeActivity
import com.dalvirex.mybodytransform.login.R
import com.dalvirex.mybodytransform.login.presentation.forgotpassword.ForgotPasswordActivity
import com.dalvirex.mybodytransform.userdetail.presentation.UserDetailActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Login screen including user name, password, login button and sign up button.
 * Login into [HomeActivity], or navigate to [UserDetailActivity] for register.
 */
class LoginFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_login

    /**
     * Resolved lazily through Koin on first access, so the same instance serves every observer and
     * click handler.
     */
    private val viewModel: LoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edtPassword = requireView().findViewById<AppCompatEditText>(R.id.edtLoginPassword)!!
        // Masks the password characters while they are shown in the field.
        edtPassword.transformationMethod = PasswordTransformationMethod()

        val edtUserName = requireView().findViewById<AppCompatEditText>(R.id.edtLoginUserName)!!
        val tilUserName = requireView().findViewById<TextInputLayout>(R.id.inputLayoutLoginUserName)!!
        edtUserName.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(tilUserName))

        val edtLoginPassword = requireView().findViewById<AppCompatEditText>(R.id.edtLoginPassword)!!
        val tilPassWord = requireView().findViewById<TextInputLayout>(R.id.inputLayoutLoginPassword)!!
        edtLoginPassword.addTextChangedListener(clearTextInputLayoutErrorTextWatcher(tilPassWord))

        requireView().findViewById<TextView>(R.id.btnLoginForgotPassword)!!.setOnClickListener { onForgotPasswordClicked(it) }
        requireView().findViewById<TextView>(R.id.btnLoginSignIn)!!.setOnClickListener { onSignInClicked(it) }
        requireView().findViewById<TextView>(R.id.btnSignUp)!!.setOnClickListener { onSignUpClicked(it) }

        observeBaseViewModel(viewModel)

        // Registered with this fragment as owner on every view creation, so the observers are
        // bound again whenever the view is recreated.
        singleEventObserve(this, viewModel.homeNavigation) { navigateToHome() }

        singleEventObserve(this, viewModel.loginError) { showLoginErrors() }

        singleEventObserve(this, viewModel.registerSuccess) { onRegisterSucceeded() }

        singleEventObserve(this, viewModel.signUpButton) { setUpSignUpButton(it) }

        // Launched in the view model's scope, so the call follows the view model's lifetime rather
        // than the view's.
        viewModel.viewModelScope.launch { viewModel.setLanguage("th") }
    }

    private fun onForgotPasswordClicked(v: View) {
        // A detached fragment has no context, so the click is ignored.
        val context = context ?: return
        startActivity(Intent(context, ForgotPasswordActivity::class.java))
    }

    private fun onSignInClicked(v: View) {
        // Sends the raw field text untrimmed; empty fields arrive as empty strings.
        viewModel.login(requireView().findViewById<AppCompatEditText>(R.id.edtLoginUserName)!!.text.toString(), requireView().findViewById<AppCompatEditText>(R.id.edtLoginPassword)!!.text.toString())
    }

    private fun onSignUpClicked(v: View) {
        navigateToUserDetail(false)
    }

    private fun navigateToUserDetail(isLastRegis: Boolean) {
        // Refreshes before leaving, as onResume does, so the view model state is renewed for the
        // return.
        viewModel.refresh()
        val activity = activity ?: return
        // Started from the host activity with request code 1; the flag is false from the sign-up
        // button and true after a registerSuccess event.
        activity.startActivityForResult(Intent(activity, UserDetailActivity::class.java).apply { putExtra("EXTRAS_IS_LAST_REGIS", isLastRegis) }, 1)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the forgot-password or user detail
        // screen.
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun navigateToHome() {
        val activity = activity ?: return
        activity.startActivityForResult(HomeActivity.newIntent(activity), 9999)
        // Finishing the host removes the login screen, so going back from home does not return
        // here.
        activity.finish()
    }

    /**
     * Every login failure marks both fields, without saying which one was wrong.
     */
    private fun showLoginErrors() {
        val context = context ?: return
        requireView().findViewById<TextInputLayout>(R.id.inputLayoutLoginUserName)!!.isErrorEnabled = true
        requireView().findViewById<TextInputLayout>(R.id.inputLayoutLoginUserName)!!.error = getSpannableErrorTypeface(context, getString(R.string.error_login_username))

        requireView().findViewById<TextInputLayout>(R.id.inputLayoutLoginPassword)!!.isErrorEnabled = true
        requireView().findViewById<TextInputLayout>(R.id.inputLayoutLoginPassword)!!.error = getSpannableErrorTypeface(context, getString(R.string.error_login_password))
    }

    private fun onRegisterSucceeded() {
        // Proceeds only while attached to a context.
        context ?: return
        navigateToUserDetail(true)
    }

    private fun setUpSignUpButton(configResponse: ConfigDomainModel.ConfigInfo) {
        // The label is applied even when the config is inactive.
        requireView().findViewById<TextView>(R.id.btnSignUp)!!.text = configResponse.label

        // The config decides whether the sign-up prompt text and its button are shown or hidden
        // together.
        if (configResponse.isActive) {
            requireView().findViewById<TextView>(R.id.tvSignUp)!!.show()
            requireView().findViewById<TextView>(R.id.btnSignUp)!!.show()
        } else {
            requireView().findViewById<TextView>(R.id.tvSignUp)!!.invisible()
            requireView().findViewById<TextView>(R.id.btnSignUp)!!.invisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance() = LoginFragment()
    }
}
