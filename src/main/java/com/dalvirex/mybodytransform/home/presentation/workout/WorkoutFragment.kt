/*
 * Shows a list of workouts in a RecyclerView and opens a detail screen for the one tapped. The
 * list is reloaded through WorkoutViewModel on every resume and on each refreshPhase emission from
 * the activity-scoped HomeViewModel. Each loaded state reaches setWorkoutList, which hands the
 * workouts to the adapter and redraws it.
 */
package com.dalvirex.mybodytransform.home.presentation.workout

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
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel
import com.dalvirex.mybodytransform.home.presentation.workout.detail.WorkoutDetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutFragment : BaseFragment(), WorkoutAdapter.OnClickListener {

    override val layoutId: Int
        get() = R.layout.fragment_home_workout

    private val viewModel: WorkoutViewModel by viewModel()
    private lateinit var homeViewModel: HomeViewModel

    private val workoutAdapter: WorkoutAdapter = WorkoutAdapter(this@WorkoutFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.also {
            // Scoped to the host activity, so this instance is shared with anything else in that
            // activity that reads HomeViewModel; it must be set before refreshPhase is observed
            // below.
            homeViewModel = ViewModelProviders.of(it).get(HomeViewModel::class.java)
        }

        requireView().findViewById<RecyclerView>(R.id.rvHomeWorkout)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = workoutAdapter
        }

        viewModel.apply {
            addViewModel(this)
            // Observing with the view lifecycle ties delivery of list states to this fragment's
            // current view.
            viewLifecycleOwner.singleEventObserve(getState) {
                setWorkoutList(it)
            }
        }

        // Each refreshPhase emission triggers a reload of the workout list.
        viewLifecycleOwner.observe(homeViewModel.refreshPhase) {
            viewModel.getWorkoutList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also refreshes the list when the user returns from the detail screen.
        viewModel.getWorkoutList()
    }

    override fun onClickItem(workoutId: String) {
        activity?.also {
            val intent = Intent(it, WorkoutDetailActivity::class.java).apply {
                // The detail screen receives the tapped workout's id under this key.
                this.putExtra("EXTRAS_WORKOUT_ID", workoutId)
            }
            startActivity(intent)
        }
    }

    private fun setWorkoutList(domainModel: WorkoutListDomainModel) {
        workoutAdapter.apply {
            this.workoutList = domainModel.workouts
            // The adapter keeps its own count, which must match the list's size.
            this.itemCount = domainModel.workouts.size
            // Redraws every row, since the whole list is replaced.
            this.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
