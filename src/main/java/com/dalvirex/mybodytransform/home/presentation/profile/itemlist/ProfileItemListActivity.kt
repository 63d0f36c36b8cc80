/*
 * Shows one list screen for a profile, either activity score history or team members, depending on
 * whether the passed activity list is empty. newIntent puts both lists into the intent. onCreate
 * first reads them back into the lateinit fields through intentExtras, then gives the shared
 * RecyclerView a linear layout. It then hands the RecyclerView to exactly one cycler and sets a
 * matching toolbar title.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.itemlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.MemberCycler
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.ScoreHistoryCycler
import com.dalvirex.mybodytransform.home.presentation.profile.member.ProfileMemberActivity

class ProfileItemListActivity : BaseActivity() ,ProfileOnClickListener  {

    /**
     * Set only in intentExtras; if the intent has no extras, both lists stay uninitialized and the
     * first read in onCreate throws.
     */
    private lateinit var activityList : ArrayList<UserInfoDomainModel.ActivityDomainModel>
    private lateinit var teamList : ArrayList<UserInfoDomainModel.TeamDomainModel>
    private val activityCycler = ScoreHistoryCycler()
    private val teamCycler = MemberCycler(this)

    companion object {
        fun newIntent(
            context: Context,
            activityList: ArrayList<UserInfoDomainModel.ActivityDomainModel>,
            teamList : ArrayList<UserInfoDomainModel.TeamDomainModel>
        ) : Intent {
            val intent = Intent(context, ProfileItemListActivity::class.java)
            intent.putExtra(EXTRAS_ACTIVITY_LIST, activityList)
            intent.putExtra(EXTRAS_TEAM_LIST, teamList)
            return intent
        }
        private const val EXTRAS_ACTIVITY_LIST = "EXTRAS_ACTIVITY_LIST"
        private const val EXTRAS_TEAM_LIST = "EXTRAS_TEAM_LIST"
    }

    override val layoutId: Int
        get() = R.layout.activity_profile_item_list

    override fun initView() {
    }

    override fun initObserve() {
    }

    private fun intentExtras() {
        intent?.extras?.apply {
            // The non-null cast makes a missing key fail here with an exception rather than
            // yielding null.
            activityList = getParcelableArrayList<UserInfoDomainModel.ActivityDomainModel>(EXTRAS_ACTIVITY_LIST) as ArrayList<UserInfoDomainModel.ActivityDomainModel>
            teamList = getParcelableArrayList<UserInfoDomainModel.TeamDomainModel>(EXTRAS_TEAM_LIST) as ArrayList<UserInfoDomainModel.TeamDomainModel>
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the isNotEmpty check below, since that check reads the lateinit lists.
        intentExtras()
        findViewById<RecyclerView>(R.id.rvProfileItemList)!!.layoutManager = LinearLayoutManager(this)

        // A non-empty activity list always wins; otherwise the team list is shown even when it is
        // empty. For example, with 0 activities and 3 members, the member list appears with "3" as
        // the title argument.
        if(activityList.isNotEmpty()){
            activityCycler.setup(findViewById(R.id.rvProfileItemList)!!)
            activityCycler.update(activityList)
            findViewById<ToolBarCustom>(R.id.toolBarProfileItemList)!!.setTitle(getString(R.string.home_profile_item_list_title_activity))
        }else{
            teamCycler.setup(findViewById(R.id.rvProfileItemList)!!)
            teamCycler.update(teamList)
            findViewById<ToolBarCustom>(R.id.toolBarProfileItemList)!!.setTitle(getString(R.string.home_profile_item_list_title_team, teamList.size.toString()))
        }

        // The toolbar navigation button finishes this screen through handleBackClick.
        findViewById<ToolBarCustom>(R.id.toolBarProfileItemList)!!
            .setOnNavigationClickListener(::handleBackClick)
    }

    private fun handleBackClick(view: View) {
        finish()
    }

    /**
     * Opens the member profile screen for the given user id on top of this screen.
     */
    override fun onClickMemberItem(userId: String) {
        startActivity(ProfileMemberActivity.newIntent(this, userId))
    }
}
