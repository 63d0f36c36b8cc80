/*
 * Sets the wizard's layout and, once the view is set up, binds its view model and asks it for the
 * user's registration info.
 */
package com.dalvirex.mybodytransform.userdetail.presentation

import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.userdetail.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Hosts the registration wizard's navigation graph; login starts it with EXTRAS_IS_LAST_REGIS. */
class UserDetailActivity : BaseActivity() {

    private val viewModel: UserDetailViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.activity_user_detail

    override fun initView() {
        // Bound before the request, so the view model is tied to this activity before its first
        // call runs.
        bindViewModel(viewModel)
        viewModel.getUserRegisterInfo()
    }
}
