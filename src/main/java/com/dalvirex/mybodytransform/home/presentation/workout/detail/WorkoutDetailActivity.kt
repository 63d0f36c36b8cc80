/*
 * Shows one workout's detail page in a WebView. onCreate reads the workout id from the launching
 * intent and wires the toolbar to close the screen. It connects the view model and observes its
 * state before asking it to initialise and load that workout. Each detail event then sets up the
 * WebView and loads the model's url with the view model's token added.
 */
package com.dalvirex.mybodytransform.home.presentation.workout.detail

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.data.model.WorkoutDetailDomainModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRAS_WORKOUT_ID = "EXTRAS_WORKOUT_ID"
    }

    override val layoutId: Int
        get() = R.layout.fragment_home_workout_detail

    private val viewModel by viewModel<WorkoutDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent, extras bundle or key gives an empty id instead of null, and that id is
        // still passed to loadWorkoutDetail.
        val workoutId = intent?.extras?.getString(EXTRAS_WORKOUT_ID).orEmpty()
        findViewById<ToolBarCustom>(R.id.toolBarHomeWorkoutDetail)!!.apply {
            setOnNavigationClickListener(::onNavigationClick)
        }
        bindViewModel(viewModel)
        singleEventObserve(viewModel.state, ::bindWorkoutDetail)
        viewModel.initWorkoutDetail()
        viewModel.loadWorkoutDetail(workoutId)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun bindWorkoutDetail(domainModel: WorkoutDetailDomainModel) {
        val webView = findViewById<WebView>(R.id.webViewHomeWorkoutDetail)!!
        val rootView = findViewById<LinearLayout>(R.id.rootViewHomeWorkoutDetail)!!
        val toolBar = findViewById<ToolBarCustom>(R.id.toolBarHomeWorkoutDetail)!!
        webView.webChromeClient = WorkoutChromeClient(rootView, toolBar, webView)
        webView.settings.javaScriptEnabled = true
        // The token goes in as a query parameter, so a url ending in /w/5 with token t loads
        // /w/5?token=t.
        webView.loadUrl("${domainModel.url}?token=${viewModel.token}")
    }
}
