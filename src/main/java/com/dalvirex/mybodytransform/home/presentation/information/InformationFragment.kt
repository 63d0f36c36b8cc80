/*
 * Lists the body information events in a RecyclerView. InformationViewModel's state events fill
 * the adapter, and the list is requested again on every resume and whenever the shared
 * HomeViewModel reports a package or phase change. Tapping an open event starts
 * InformationUploadActivity for its id, and tapping a locked one shows the server's message in a
 * dialog.
 */
package com.dalvirex.mybodytransform.home.presentation.information

import android.os.Bundle
import android.view.View
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.view.DialogAlertCustom
import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.EventListDomainModel
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadActivity
import kotlinx.android.synthetic.main.fragment_home_information.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The information tab: the body information events of the selected phase. */
class InformationFragment : BaseFragment(), InformationAdapter.ItemInformationViewHolder.OnItemInformationListener {

    private val viewModel by viewModel<InformationViewModel>()
    /**
     * Shared with the host activity, which emits the package and phase changes watched below.
     */
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    /**
     * The adapter belongs to the fragment instance and is attached again to the new RecyclerView
     * whenever the view is recreated.
     */
    private val adapter = InformationAdapter()

    override val layoutId: Int
        get() = R.layout.fragment_home_information

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.listener = this
        rvHomeInformation.adapter = adapter
        bindViewModel(viewModel)
        // Each state event replaces the whole list.
        singleEventObserve(viewModel.getState, ::setEventList)
        // A package or phase change in the host reloads the events.
        observe(homeViewModel.showChangePackage) { viewModel.getEventList() }
        observe(homeViewModel.refreshPhase) { viewModel.getEventList() }
        viewModel.trackViewHomeInformation()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an upload shows its new state.
        viewModel.getEventList()
    }

    override fun onItemInformationClick(eventId: String) {
        // activity is null once the fragment is detached, and then nothing starts.
        activity?.let { startActivity(InformationUploadActivity.newIntent(it, eventId)) }
    }

    override fun onItemInformationLockClick(message: String) {
        DialogAlertCustom.DialogAlertCustomBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) {}
            .build()
            .show(childFragmentManager, "")
    }

    /**
     * The adapter's size is set from the same list, so its item count and data stay in step before
     * the full redraw.
     */
    private fun setEventList(eventListDomainModel: EventListDomainModel) {
        adapter.eventList = eventListDomainModel.eventList
        adapter.size = eventListDomainModel.eventList.size
        adapter.notifyDataSetChanged()
    }
}
