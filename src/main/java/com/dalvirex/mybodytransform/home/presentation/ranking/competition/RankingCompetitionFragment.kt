/*
 * Shows a competition ranking split by gender, with two buttons switching one list. On each resume
 * it reads the competition type from its arguments, styles the buttons as male-selected and asks
 * the view model for the ranking. When the view model's state event fires, the male list is loaded
 * into the adapter. Gender clicks only swap the adapter contents from rankings the view model
 * already holds and report the choice, so they make no new request.
 */
package com.dalvirex.mybodytransform.home.presentation.ranking.competition

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.state.selectedButton
import com.dalvirex.core.presentation.state.unselectedButton
import com.dalvirex.mybodytransform.home.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RankingCompetitionFragment :
    BaseFragment() {

    private val viewModel: RankingCompetitionViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_home_ranking_competition

    companion object {
        private var ARGS_COMPETITION_TYPE : String = "ARGS_COMPETITION_TYPE"
    }

    /**
     * Competition type sent to the view model; it stays 0 when no argument has been supplied.
     */
    private var competitionType = 0

    private lateinit var adapter: RankingCompetitionGenderAdapter

    /**
     * Tracks which gender list is shown, so repeated clicks on the active button do nothing.
     */
    private var isMale = true

    // Shows the male ranking and marks male as the current selection
    private fun selectMaleDefault(){
        // The rankings are looked up by gender, as a failed one is missing from the list.
        adapter.setItems(viewModel.rankings.firstOrNull { it.gender == "M" }?.items.orEmpty())
        isMale = true
    }

    private fun onMaleClicked(view: View) {
        if (!isMale) {
            requireView().findViewById<TextView>(R.id.btnRankingCompetitionMale)!!
                .selectedButton()

            requireView().findViewById<TextView>(R.id.btnRankingCompetitionFemale)!!
                .unselectedButton()

            // The cached male list is shown at once; the click is then tracked.
            adapter.setItems(viewModel.rankings.firstOrNull { it.gender == "M" }?.items.orEmpty())

            // Flipping here amounts to setting true, because the guard above ensures it was false.
            isMale = !isMale
            viewModel.trackClickRankingGender("male")
        }
    }

    private fun onFemaleClicked(view: View) {
        if (isMale) {
            requireView().findViewById<TextView>(R.id.btnRankingCompetitionMale)!!
                .unselectedButton()

            requireView().findViewById<TextView>(R.id.btnRankingCompetitionFemale)!!
                .selectedButton()

            adapter.setItems(viewModel.rankings.firstOrNull { it.gender == "F" }?.items.orEmpty())

            isMale = !isMale
            viewModel.trackClickRankingGender("female")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadArguments()

        requireView().findViewById<TextView>(R.id.btnRankingCompetitionMale)!!
            .setOnClickListener(::onMaleClicked)

        requireView().findViewById<TextView>(R.id.btnRankingCompetitionFemale)!!
            .setOnClickListener(::onFemaleClicked)

        // Created before the state observer is registered, because that observer's callback writes
        // to the adapter through selectMaleDefault.
        adapter = RankingCompetitionGenderAdapter()

        // Without a context, the RecyclerView is given no layout manager or adapter here.
        context?.let {
            requireView().findViewById<RecyclerView>(R.id.rvRankingCompetitionGender)!!.layoutManager =
                LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.rvRankingCompetitionGender)!!.adapter =
                adapter
        }

        registerViewModel(viewModel)
        singleEventObserve(this, viewModel.getState) {
           selectMaleDefault()
        }
    }

    override fun onResume() {
        super.onResume()

        // Read again here so that the request below uses the current arguments; it must run before
        // getRanking.
        loadArguments()

        // The buttons are restyled to male on each resume, while isMale becomes true only once the
        // state event runs selectMaleDefault.
        requireView().findViewById<TextView>(R.id.btnRankingCompetitionMale)!!
            .selectedButton()

        requireView().findViewById<TextView>(R.id.btnRankingCompetitionFemale)!!
            .unselectedButton()

        // The request runs in the view model's scope, so it is not tied to this fragment's view
        // lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.getRanking(competitionType)
        }
    }

    private fun loadArguments() {
        val bundle = arguments ?: return
        competitionType = bundle.getInt(ARGS_COMPETITION_TYPE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
