/*
 * Shows the list of activity items for the event id given in the navigation arguments and opens a
 * detail screen when an item's information is tapped. On view creation it makes the toolbar's back
 * action finish the hosting activity and subscribes to the shared view model's state. It then
 * launches two routines on the view model's scope, passing the event id to the first. Each state
 * emission builds a fresh adapter and attaches it to the list.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ActivityCateFragment : BaseFragment(),
    ActivityCateAdapter.ItemActivityViewHolder.OnItemActivityCateListener {
    /**
     * Koin's sharedViewModel scopes this view model to the hosting activity, so other fragments in
     * that activity see the same instance and state.
     */
    private val activityCateViewModel by sharedViewModel<ActivityCateViewModel>()
    private val args by navArgs<ActivityCateFragmentArgs>()
    private lateinit var adapter: ActivityCateAdapter

    override val layoutId: Int
        get() = R.layout.fragment_home_activity_cate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ToolBarCustom>(R.id.toolBarHomeActivityCate)!!.setOnNavigationClickListener {
            onNavigationBack(it)
        }
        initViewModel(activityCateViewModel)
        observe(viewLifecycleOwner, activityCateViewModel.getState) { activityDetail ->
            adapter = ActivityCateAdapter().apply {
                setAdapter(activityDetail.list)
                size = activityDetail.list.size
                notifyDataSetChanged()
                setListener(this@ActivityCateFragment)
            }
            // If the fragment is no longer attached, the list is left without the new adapter.
            context?.let {
                requireView().findViewById<RecyclerView>(R.id.rvHomeActivityCate)!!.apply {
                    layoutManager = LinearLayoutManager(it)
                    adapter = this@ActivityCateFragment.adapter
                }
            }
        }
        val eventId = args.eventId
        // These use viewModelScope, not the fragment's lifecycle, so they keep running after the
        // view is destroyed and stop only when the view model is cleared.
        activityCateViewModel.viewModelScope.launch { getActivityDetailRoutine(activityCateViewModel, eventId) }
        activityCateViewModel.viewModelScope.launch {
            trackViewActivityCategoryRoutine(activityCateViewModel)
        }
    }

    /**
     * Back finishes the whole activity rather than popping the navigation stack.
     */
    private fun onNavigationBack(view: View) {
        activity?.let {
            it.finish()
        }
    }

    /**
     * Only the adapter position is passed on.
     */
    override fun onItemInformationClick(position: Int) {
        findNavController().navigate(ActivityCateFragmentDirections.actionToActivityDetail(position))
    }
}
