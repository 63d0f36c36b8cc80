/*
 * Wires the settings buttons to SettingViewModel and to other screens, and shows the Facebook and
 * LINE connection flags in the button texts. A social button disconnects when its flag is true,
 * and otherwise starts SocialSignInActivity for a result. onActivityResult then sends the returned
 * id to the view model, with the request code telling which service it belongs to. Logout opens
 * the splash screen only after the view model's logout event arrives.
 */
package com.dalvirex.mybodytransform.home.presentation.setting

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.presentation.setting.contactus.ContactUsActivity
import com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory.RedeemHistoryActivity
import kotlinx.android.synthetic.main.activity_setting.*
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import socialsignin.SocialSignInActivity

/**
 * Settings: contact us, redeem history, the Facebook and LINE connections (connected through their
 * sign-in, disconnected by an empty id) and logout (through the splash screen, the token gone).
 */
class SettingActivity : BaseActivity() {

    /**
     * These request codes tell the two sign-in flows apart, since both start the same activity.
     */
    companion object {
        private const val FACEBOOK_CODE = 1003
        private const val LINE_CODE = 1004
    }

    @OptIn(KoinInternalApi::class)
    private val viewModel: SettingViewModel by lazy {
        // The view model is built by hand with a Koin factory over the root scope. It is lazy, so
        // it is first created in onCreate when bindViewModel reads it.
        ViewModelProvider(
            ViewModelStoreProvider(this)(),
            KoinViewModelProvider(ActivityViewModelOwnerProvider(this), getKoin().scopeRegistry.rootScope)()
        ).get(SettingViewModel::class.java)
    }

    private val navigator: NavigationController by inject()

    override val layoutId: Int
        get() = R.layout.activity_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolBarSetting.setOnNavigationClickListener { finish() }
        btnSettingContactUs.setOnClickListener { startActivity(ContactUsActivity.newIntent(this)) }
        btnSettingRedeemHistory.setOnClickListener { startActivity(Intent(this, RedeemHistoryActivity::class.java)) }
        btnSettingFacebook.setOnClickListener {
            // A null flag, before getSocialConnection answers, counts as not connected and opens
            // sign-in. An empty id asks the view model to disconnect.
            if (viewModel.isConnectFacebook.value == true) viewModel.updateSocial(facebookId = "")
            else startActivityForResult(Intent(this, SocialSignInActivity::class.java), FACEBOOK_CODE)
        }
        btnSettingLine.setOnClickListener {
            if (viewModel.isConnectLine.value == true) viewModel.updateSocial(lineId = "")
            else startActivityForResult(Intent(this, SocialSignInActivity::class.java), LINE_CODE)
        }
        btnSettingLogout.setOnClickListener { viewModel.logout() }
        bindViewModel(viewModel)
        observe(viewModel.isConnectFacebook) { showConnection(btnSettingFacebook, "Facebook", it) }
        observe(viewModel.isConnectLine) { showConnection(btnSettingLine, "LINE", it) }
        // This event is posted only after the token is deleted and the preferences are cleared.
        singleEventObserve(viewModel.logoutState) { navigator.navigateToSplashScreen(this) }
        viewModel.getSocialConnection()
        viewModel.trackViewSetting()
    }

    private fun showConnection(view: TextView, service: String, isConnected: Boolean) {
        view.text = getString(if (isConnected) R.string.home_setting_social_connected else R.string.home_setting_social_not_connected, service)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val id = data?.getStringExtra(SocialSignInActivity.EXTRA_ID)
        // A cancelled sign-in or a result without an id changes nothing, and unknown request codes
        // also fall through.
        if (resultCode != RESULT_OK || id == null) return
        if (requestCode == FACEBOOK_CODE) viewModel.updateSocial(facebookId = id)
        else if (requestCode == LINE_CODE) viewModel.updateSocial(lineId = id)
    }
}
