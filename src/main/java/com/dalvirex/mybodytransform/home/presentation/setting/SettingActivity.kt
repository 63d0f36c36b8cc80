package com.dalvirex.mybodytransform.home.presentation.setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.presentation.setting.contactus.ContactUsActivity
import com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory.RedeemHistoryActivity
import kotlinx.android.synthetic.main.activity_setting.*
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi

/** Settings: contact us, redeem history and logout (through the splash screen, the token gone). */
class SettingActivity : BaseActivity() {

    @OptIn(KoinInternalApi::class)
    private val viewModel: SettingViewModel by lazy {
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
        btnSettingLogout.setOnClickListener { viewModel.logout() }
        bindViewModel(viewModel)
        singleEventObserve(viewModel.logoutState) { navigator.navigateToSplashScreen(this) }
        viewModel.trackViewSetting()
    }
}
