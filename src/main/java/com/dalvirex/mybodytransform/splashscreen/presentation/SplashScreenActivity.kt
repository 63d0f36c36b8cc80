/*
 * Starts the splash flow: newIntent carries an invalid-token flag in the intent, and onCreate
 * hands it to SplashScreenFragment.
 */
package com.dalvirex.mybodytransform.splashscreen.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.splashscreen.R

/**
 * The launcher: hosts [SplashScreenFragment], which clears an invalid token, checks the app version
 * and opens Home or Login.
 */
class SplashScreenActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IS_INVALID_TOKEN = "EXTRA_IS_INVALID_TOKEN"

        /**
         * The extra key is private, so callers set the flag through newIntent rather than by
         * naming the key.
         */
        fun newIntent(context: Context, isInvalidToken: Boolean): Intent =
            Intent(context, SplashScreenActivity::class.java).putExtra(EXTRA_IS_INVALID_TOKEN, isInvalidToken)
    }

    override val layoutId: Int
        get() = R.layout.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch without the extra reads false, so the token is kept. Recreation skips this
        // block because the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, SplashScreenFragment.newInstance(intent.getBooleanExtra(EXTRA_IS_INVALID_TOKEN, false)))
                .commit()
        }
    }
}
