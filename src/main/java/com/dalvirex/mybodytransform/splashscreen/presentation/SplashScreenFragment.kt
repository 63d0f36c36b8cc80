/*
 * Shows a splash screen and then leaves it. The fragment reads an invalid-token flag from its
 * arguments and hands it to the view model. It then reacts to two view-model outputs. A navigation
 * value starts either the home or the login activity after a short timer, and a one-shot event
 * opens an app-version dialog.
 */
package com.dalvirex.mybodytransform.splashscreen.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogAlertCustom
import com.dalvirex.mybodytransform.home.HomeActivity
import com.dalvirex.mybodytransform.login.presentation.login.LoginActivity
import com.dalvirex.mybodytransform.splashscreen.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenFragment :
    BaseFragment() {

    companion object {
        private const val ARGS_IN_VALID_TOKEN = "ARGS_IN_VALID_TOKEN"

        fun newInstance(isInvalidToken: Boolean): SplashScreenFragment {
            val splashScreenFragment = SplashScreenFragment()
            val args = Bundle().apply {
                putBoolean(ARGS_IN_VALID_TOKEN, isInvalidToken)
            }
            splashScreenFragment.arguments = args
            return splashScreenFragment
        }
    }

    private val viewModel: SplashScreenViewModel by viewModel()

    private var isInvalidToken: Boolean = false


    override val layoutId: Int
        get() = R.layout.fragment_splash_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, such as when the fragment is not built through newInstance, the flag
        // keeps its default of false.
        arguments?.let { isInvalidToken = it.getBoolean(ARGS_IN_VALID_TOKEN) }
        viewModel.checkSplashState(isInvalidToken)
        bindViewModel(viewModel)
        observe(viewModel.navigation, ::setNavigation)
        singleEventObserve(viewModel.rateAppEvent) {
            activity?.run {
                // The host activity's package name is passed to the dialog.
                DialogAlertCustom(this).alertUpdateAppVersion(packageName)
            }
        }
    }

    // Short delay before leaving the splash screen for home or login.
    private fun setNavigation(isLogin: Boolean) {
        // The timer emits once after 500 ms on an io scheduler, so the callback below runs on a
        // background thread.
        Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe {
                // A true value goes to home and false goes to login.
                if (isLogin)
                    activity?.apply {
                        startActivity(HomeActivity.newIntent(this))
                        // Finishing the host activity keeps Back from returning to the splash
                        // screen.
                        finish()
                    }
                else {
                    activity?.apply {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }
                }
            }
    }
}
