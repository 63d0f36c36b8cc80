/*
 * Hosts the redeem navigation graph and passes the member's info to its start screen as arguments.
 * newIntent is the way in, because it puts the parcelable under the key that onCreate reads.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel

/** Hosts the redeem graph (items, detail, cart, summary, address), started with the member's info. */
class ProfileRedeemActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_profile_redeem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the NavHostFragment restores its own graph and back stack, and setting
        // the graph again would reset them.
        if (savedInstanceState != null) return
        // The !! throws when the activity is started without that extra.
        val userInfo = intent.getParcelableExtra<UserInfoDomainModel>(EXTRAS_USER_INFO)!!
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentProfileRedeem) as NavHostFragment).navController
            .setGraph(R.navigation.nav_profile_redeem_graph, ProfileRedeemFragmentArgs(userInfo).toBundle())
    }

    companion object {
        private const val EXTRAS_USER_INFO = "EXTRAS_USER_INFO"

        fun newIntent(context: Context, userInfoDomainModel: UserInfoDomainModel): Intent =
            Intent(context, ProfileRedeemActivity::class.java).putExtra(EXTRAS_USER_INFO, userInfoDomainModel)
    }
}
