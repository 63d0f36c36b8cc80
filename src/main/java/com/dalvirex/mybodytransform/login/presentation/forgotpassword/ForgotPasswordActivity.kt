/*
 * Shows the forgot-password form. Tapping send passes the typed e-mail to ForgotPasswordViewModel.
 * The one-off result then either confirms with a toast and closes the screen, or marks the e-mail
 * field with an error.
 */
package com.dalvirex.mybodytransform.login.presentation.forgotpassword

import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.state.getSpannableErrorTypeface
import com.dalvirex.mybodytransform.login.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the server to send a password reset e-mail to the address typed in.
 */
class ForgotPasswordActivity : BaseActivity() {

    private val viewModel: ForgotPasswordViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.activity_forgot_password

    override fun initView() {
        findViewById<TextView>(R.id.btnForgotPasswordSend)!!.setOnClickListener {
            // The text is read when the button is tapped, not when the listener is set, so the
            // latest input is sent.
            viewModel.forgotPassword(findViewById<AppCompatEditText>(R.id.edtForgotPasswordEmail)!!.text.toString())
        }
    }

    override fun initObserve() {
        bindViewModel(viewModel)
        singleEventObserve(viewModel.forgotPasswordResult) { sent ->
            if (sent) {
                Toast.makeText(this, R.string.forgot_password_sent, Toast.LENGTH_LONG).show()
                finish()
            } else {
                // Reached when the server answered but its success flag was false; request
                // failures go through the view model's status and handleError instead.
                findViewById<TextInputLayout>(R.id.inputLayoutForgotPasswordEmail)!!.error =
                    getSpannableErrorTypeface(this, getString(R.string.error_forgot_password_email))
            }
        }
    }
}
