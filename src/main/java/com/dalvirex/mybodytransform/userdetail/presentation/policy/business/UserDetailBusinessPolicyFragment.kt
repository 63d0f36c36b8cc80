/*
 * Shows the business-policy step of the user-detail flow: a toolbar whose phase comes from loaded
 * user detail, and a Next button. onViewCreated first starts loading and wires the clicks, then
 * subscribes to the view model's two event streams. The detail event sets the toolbar phase. The
 * registration result stores the returned user name and opens the success screen with it and the
 * password.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.policy.business

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.userdetail.R
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailBusinessPolicyFragment : BaseFragment() {
    private val viewModel: UserDetailBusinessPolicyViewModel by viewModel()
    /**
     * Both fields start empty; userName is filled from the registration result.
     */
    var userName: String = ""
    var password: String = ""

    override val layoutId: Int
        get() = R.layout.fragment_user_detail_business_policy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
    }

    override fun initView() {
        // Loading starts before initObserve subscribes, so the result reaches setToolBar only
        // through the userDetailResponse observer.
        viewModel.loadUserDetail()
        requireView().findViewById<ToolBarCustom>(R.id.toolBarUserDetailBusinessPolicy)!!
            .setOnNavigationClickListener { _ ->
                findNavController().navigateUp()
            }
        // Next only asks the view model to proceed; navigation waits for the registerUserResult
        // event.
        requireView().findViewById<TextView>(R.id.btnUserDetailBusinessPolicyNext)!!.enableButton {
            View.OnClickListener {
                viewModel.handleNextClick()
            }
        }
    }

    override fun initObserve() {
        initViewModel(viewModel)
        singleEventObserve(viewModel.userDetailResponse) { userDetailRequest ->
            setToolBar(userDetailRequest)
        }
        singleEventObserve(viewModel.registerUserResult) { userDetailResponse ->
            userName = userDetailResponse.userName.orEmpty()
            navigateToSuccess()
        }
    }

    private fun setToolBar(response: UserDetailRequest) {
        requireView().findViewById<ToolBarCustom>(R.id.toolBarUserDetailBusinessPolicy)!!
            .setPhase(response.phase)
    }

    private fun navigateToSuccess() {
        // Both fields are read at call time, so userName must be assigned first, as the observer
        // does.
        findNavController().navigate(R.id.userDetailSuccessFragment, bundleOf("userName" to userName, "password" to password))
    }

}
