/*
 * Shows a list of events in a RecyclerView and opens ActivityCateActivity for the event the user
 * taps. ActivityViewModel loads the list on every resume, and again whenever the activity-scoped
 * HomeViewModel emits showChangePackage or refreshPhase. Each result arrives through
 * singleEventObserve and replaces the adapter's contents.
 */
package com.dalvirex.mybodytransform.home.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityFragment : BaseFragment(), ActivityAdapter.ItemActivityViewHolder.OnItemActivityListener {
    private val viewModel: ActivityViewModel by viewModel()
    /**
     * Taken from the host activity's ViewModel store, so it is the same instance any other
     * fragment of that activity gets. It is assigned in onViewCreated before the observers below
     * read it.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var adapter: ActivityAdapter
    override val layoutId: Int
        get() = R.layout.fragment_home_activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            homeViewModel =
                ViewModelProviders.of(it).get(HomeViewModel::class.java)
        }
        adapter = ActivityAdapter()
        adapter.listener = this
        context?.let {
            requireView().findViewById<RecyclerView>(R.id.rvHomeActivity)!!.layoutManager =
                LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.rvHomeActivity)!!.adapter = adapter
        }
        bindViewModel(viewModel)
        // The list reaches the screen only through this observer; the getEventList calls below
        // just start a reload.
        singleEventObserve(viewModel.getState) {
            setEventList(it)
        }
        observe(homeViewModel.showChangePackage) {
            viewModel.getEventList()
        }
        observe(homeViewModel.refreshPhase) {
            viewModel.getEventList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including coming back from the screen opened in
        // onItemActivityClick, so the list is fetched again.
        viewModel.getEventList()
        viewModel.trackViewHomeActivity()
    }

    override fun onItemActivityClick(eventId: String) {
        activity?.let {
            val intent = Intent(it, ActivityCateActivity::class.java)
            // The tapped row's id goes under ActivityCateActivity's own key so that screen can
            // find it.
            intent.putExtra(ActivityCateActivity.EXTRAS_EVENT_ID, eventId)
            startActivity(intent)
        }
    }

    private fun setEventList(eventListDomainModel: EventListDomainModel) {
        // Replaces the whole list and sets size to its count, for example 3 events give size 3,
        // then redraws every row.
        adapter.eventList = eventListDomainModel.eventList
        adapter.size = eventListDomainModel.eventList.size
        adapter.notifyDataSetChanged()
        // Keeps up to 4 off-screen item views cached.
        requireView().findViewById<RecyclerView>(R.id.rvHomeActivity)!!
            .setItemViewCacheSize(4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ActivityFragment()
    }
}
