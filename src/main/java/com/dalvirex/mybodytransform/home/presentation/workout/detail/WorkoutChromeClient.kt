/*
 * Puts a web page's fullscreen view in place of the screen: on show it adds the view to parent at
 * full size and calls gone on content and toolBar, and on hide it calls show on them and removes
 * the view again.
 */
package com.dalvirex.mybodytransform.home.presentation.workout.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show

class WorkoutChromeClient(
    private val parent: ViewGroup,
    private val toolBar: ViewGroup,
    private val content: ViewGroup
) : WebChromeClient() {
    /**
     * Reused for every view shown, with MATCH_PARENT in both directions so the view fills parent.
     */
    private val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )
    var customView: View? = null
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        customView = view
        view.layoutParams = layoutParams
        parent.addView(view)
        content.gone()
        toolBar.gone()
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        toolBar.show()
        content.show()
        // Removes the view stored at show time, then clears customView so that view is no longer
        // held.
        parent.removeView(customView)
        customView = null
    }
}
