/*
 * Shows a user profile as a list in a RecyclerView and sends the list's click callbacks to other
 * screens. The fragment observes its own ProfileViewModel for cover ticket info, list rows and
 * URIs to open. It also observes a HomeViewModel shared with the host activity, whose
 * package-change and phase signals both cause a refresh with "th". Each onResume starts
 * loadOnResume and then refreshes. Screens that need profile data read it from
 * getUserInfoDomainModel(), so they depend on a load having already finished.
 */
package com.dalvirex.mybodytransform.home.presentation.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.editprofile.EditProfileActivity
import com.dalvirex.mybodytransform.home.presentation.profile.itemlist.ProfileItemListActivity
import com.dalvirex.mybodytransform.home.presentation.profile.member.ProfileMemberActivity
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemActivity
import com.dalvirex.mybodytransform.home.presentation.profile.tracking.ProfileTrackingActivity
import com.dalvirex.mybodytransform.home.presentation.profile.uploadslip.UploadSlipActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment :
    BaseFragment(),
    ProfileOnClickListener {
    /**
     * Scoped to this fragment by Koin, while homeViewModel comes from the host activity and is
     * shared with its other fragments.
     */
    private val viewModel: ProfileViewModel by viewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Assigned only in setUserInfo, with a new instance for each user info update, so it is unset
     * until the first update arrives.
     */
    private lateinit var adapter: ProfileAdapter

    companion object {
        fun newInstance() = ProfileFragment()
    }

    override val layoutId: Int
        get() = R.layout.fragment_home_profile

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        singleEventObserve(viewModel.ticketInfoLiveData) { setImageCover(it) }
        singleEventObserve(viewModel.userInfoUiModelLiveData) { setUserInfo(it) }
        observe(viewModel.openUriLiveData) { downloadFile(it) }
        observe(homeViewModel.showChangePackage) { viewModel.refresh("th") }
        observe(homeViewModel.refreshPhase) {
            viewModel.refresh("th")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in the view model's scope, so it outlives this pause and resume cycle and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadOnResume()
        }
        // Called straight after the launch, without waiting for loadOnResume to finish.
        viewModel.refresh("th")
    }

    override fun onClickPaymentButton() {
        activity?.run {
            startActivity(Intent(this, UploadSlipActivity::class.java))
        }
    }

    override fun onClickDownloadResultButton() {
        // The two fetches run as separate coroutines, so neither waits for the other and either
        // may finish first.
        viewModel.viewModelScope.launch {
            viewModel.fetchDownloadResult()
        }

        viewModel.viewModelScope.launch {
            viewModel.fetchDownloadResultInfo()
        }
    }

    override fun onClickUserInfoEditButton() {
        activity?.let { context ->
            val intent = Intent(context, EditProfileActivity::class.java)
            // EditProfileActivity has to read this same key to receive the request.
            intent.putExtra("EXTRAS_USER_PROFILE_REQUEST", viewModel.updateUserInfoRequest)
            startActivity(intent)
        }
    }

    override fun onClickMemberItem(userId: String) {
        activity?.let { context ->
            startActivity(
                ProfileMemberActivity.newIntent(
                    context,
                    userId
                )
            )
        }
    }

    /**
     * The team list goes in the second argument and the first stays empty; a team of 3 entries
     * gives ([], [3 entries]). The activity button below fills the lists the other way round.
     */
    override fun onClickTeamListMoreButton() {
        viewModel.trackClick("team")
        activity?.let { context ->
            startActivity(
                ProfileItemListActivity.newIntent(
                    context,
                    arrayListOf(),
                    arrayListOf(*viewModel.getUserInfoDomainModel().teamList.toTypedArray())
                )
            )
        }
    }

    override fun onClickActivityListMoreButton() {
        viewModel.trackClick("activity")
        activity?.let { context ->
            startActivity(
                ProfileItemListActivity.newIntent(
                    context,
                    arrayListOf(*viewModel.getUserInfoDomainModel().activityList.toTypedArray()),
                    arrayListOf()
                )
            )
        }
    }

    override fun onClickTracking() {
        activity?.let { context ->
            val intent = Intent(context, ProfileTrackingActivity::class.java)
            intent.putExtra("EXTRAS_USER_INFO", viewModel.getUserInfoDomainModel())
            startActivity(intent)
        }
    }

    /** The redeem screen answers RESULT_OK after a redemption, which reloads the profile. */
    override fun onClickRedeemButton() {
        activity?.let { context ->
            startActivityForResult(ProfileRedeemActivity.newIntent(context, viewModel.getUserInfoDomainModel()), 1000)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the profile after a successful result for request 1000
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            viewModel.refresh("th")
        }
    }

    private fun setImageCover(ticketInfo: UserInfoDomainModel.TicketInfoDomainModel) {
        // Branch order matters. professionalType 1 wins even when coachType is 2. professionalType
        // 0 with coachType 2 gives the coach cover, and any other pair gives the team cover.
        when {
            ticketInfo.professionalType == 1 -> {
                requireView().findViewById<ImageView>(R.id.imgHomeProfileCover)!!
                    .setImageResource(R.drawable.cover_professional)
            }
            ticketInfo.coachType == 2 -> {
                requireView().findViewById<ImageView>(R.id.imgHomeProfileCover)!!
                    .setImageResource(R.drawable.cover_wellness_coach)
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.imgHomeProfileCover)!!
                    .setImageResource(R.drawable.cover_wellness_team)
            }
        }
    }

    private fun setUserInfo(uiModel: List<UserInfoUiModel>) {
        // Copies the current domain model into the shared view model so that other screens using
        // homeViewModel see the latest data.
        homeViewModel.userInfoDomainModel = viewModel.getUserInfoDomainModel()
        adapter = ProfileAdapter()
        adapter.userInfoUiModel = uiModel
        adapter.onClickListener = this
        // The adapter is already built above. Only the view lookups are skipped when the fragment
        // has no context.
        if (context == null) return
        requireView().findViewById<RecyclerView>(R.id.rvHomeProfile)!!.layoutManager =
            LinearLayoutManager(context)
        // Each update attaches a fresh adapter that replaces the previous one instead of updating
        // it.
        requireView().findViewById<RecyclerView>(R.id.rvHomeProfile)!!.adapter = adapter
    }

    private fun downloadFile(path: String) {
        activity?.run {
            // The path is parsed as a URI and handed to whichever app handles ACTION_VIEW for it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)))
        }
    }
}
