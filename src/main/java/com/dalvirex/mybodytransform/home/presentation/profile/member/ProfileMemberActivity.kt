/*
 * Shows a profile member screen that reads a user id from the launching intent, requests team info
 * for that id and lists the result in a vertical RecyclerView. newIntent writes the id under the
 * same extra key that onCreate reads. The toolbar's navigation button closes the screen, and a
 * view-tracking call runs on every onCreate.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMemberActivity : BaseActivity() {

    private val viewModel: ProfileMemberViewModel by viewModel()
    private lateinit var profileMemberAdapter : ProfileMemberAdapter
    /**
     * Stays empty when the extra is absent or null, and that empty id is still passed to
     * getTeamInfo.
     */
    private var userId = ""


    override val layoutId: Int
        get() = R.layout.activity_profile_member

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.let {
            userId = it.getString(EXTRAS_USER_ID) ?: ""
        }

        viewModel.getTeamInfo(userId)

        // The !! throws if the layout has no view with this id.
        findViewById<ToolBarCustom>(R.id.toolBarProfileMember)!!.setOnNavigationClickListener(::onNavigationClick)
        setViewModel(viewModel)
        // Each delivered list builds a new adapter and replaces the one already on the
        // RecyclerView.
        singleEventObserve(this,viewModel.getTeamInfo, ::setUpRecyclerView)

        // onCreate runs again when the activity is recreated, for example on rotation, so the view
        // is tracked again each time.
        viewModel.trackViewProfileMember()
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun setUpRecyclerView(uiModel: List<TeamInfoUiModel>) {
        profileMemberAdapter = ProfileMemberAdapter().apply {
            items = uiModel
        }
        findViewById<RecyclerView>(R.id.rvProfileMemberInfo)!!.apply {
            layoutManager = LinearLayoutManager(this@ProfileMemberActivity)
            adapter = this@ProfileMemberActivity.profileMemberAdapter
        }
    }

    companion object {
        private const val EXTRAS_USER_ID = "EXTRAS_USER_ID"

        fun newIntent(context: Context, userId: String): Intent {
            return Intent(context, ProfileMemberActivity::class.java).apply {
                putExtra(EXTRAS_USER_ID, userId)
            }
        }
    }
}
