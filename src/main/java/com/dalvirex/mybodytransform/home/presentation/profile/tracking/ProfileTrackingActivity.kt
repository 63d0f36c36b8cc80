/*
 * Shows a user's tracking list on its own screen. newIntent packs a UserInfoDomainModel as an
 * extra, and onCreate reads it back, wires the toolbar's back button to finish, and sets up the
 * list and its empty-state group. The list is filled from the view model's packageList event. That
 * observer is registered before loadPackages and loadData are called.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.tracking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import kotlinx.android.synthetic.main.fragment_home_profile_tracking.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileTrackingActivity : BaseActivity() {

    private val viewModel: ProfileTrackingViewModel by viewModel()

    companion object {
        // Shared key: newIntent writes the extra under it and onCreate reads it back, so both must
        // use the same value.
        private const val EXTRAS_USER_INFO = "EXTRAS_USER_INFO"
        fun newIntent(context: Context, userInfoDomainModel: UserInfoDomainModel): Intent {
            return Intent(context, ProfileTrackingActivity::class.java).apply {
                putExtra(EXTRAS_USER_INFO, userInfoDomainModel)
            }
        }
    }

    private lateinit var adapter: ProfileTrackingAdapter
    private var userInfoDomainModel: UserInfoDomainModel? = null

    override val layoutId: Int
        get() = R.layout.fragment_home_profile_tracking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the activity is started without the extra, in which case the list setup and
        // the package loading below are skipped.
        userInfoDomainModel = intent?.extras?.getParcelable(EXTRAS_USER_INFO)
        findViewById<ToolBarCustom>(R.id.toolBarHomeProfileTracking)!!.setOnNavigationClickListener {
            onBackClick(it)
        }
        userInfoDomainModel?.let { item ->
            adapter = ProfileTrackingAdapter()
            rvHomeProfileTracking.layoutManager = LinearLayoutManager(this)
            rvHomeProfileTracking.adapter = adapter
            // Show the empty-state group when there is nothing to track
            if (item.trackingList.isEmpty()) {
                groupHomeProfileTrackingNoItem.show()
            } else {
                groupHomeProfileTrackingNoItem.gone()
            }
        }
        observeViewModel(viewModel)
        singleEventObserve(this, viewModel.packageList) {
            // Items and count are replaced together before a full refresh, so the adapter never
            // reports a stale size.
            adapter.items = it
            adapter.count = it.size
            adapter.notifyDataSetChanged()
        }

        // Runs only when both the user info and its packagesList are non-null.
        userInfoDomainModel?.packagesList?.let { packages -> viewModel.loadPackages(packages) }

        viewModel.loadData()
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
