/*
 * Puts LoginFragment into the shared fragment container layout.
 */
package com.dalvirex.mybodytransform.login.presentation.login

import android.os.Bundle
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.login.R

/**
 * Hosts [LoginFragment].
 */
class LoginActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, LoginFragment.newInstance()).commit()
        }
    }
}
