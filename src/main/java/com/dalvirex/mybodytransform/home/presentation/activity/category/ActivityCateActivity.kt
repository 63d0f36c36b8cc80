/*
 * Reads the event id from its launching intent each time eventId is read, and when the activity is
 * created hands that id to the navigation graph's start destination; fragments in the graph can
 * read it again through eventId.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.home.R

/**
 * Hosts nav_home_activity_cate_graph for one activity event: the event id (EXTRAS_EVENT_ID, set by
 * ActivityFragment) becomes the start destination's eventId argument.
 */
class ActivityCateActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_home_activity_cate

    /**
     * A missing extra gives an empty string, never null.
     */
    val eventId: String
        get() = intent.getStringExtra(EXTRAS_EVENT_ID).orEmpty()

    /**
     * The bundle key "eventId" must match the argument name of the graph's start destination.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentHomeActivityCate) as NavHostFragment)
            .navController.setGraph(R.navigation.nav_home_activity_cate_graph, bundleOf("eventId" to eventId))
    }

    companion object {
        /**
         * Callers must put the event id under this key, or eventId reads as empty.
         */
        const val EXTRAS_EVENT_ID = "EXTRAS_EVENT_ID"
    }
}
