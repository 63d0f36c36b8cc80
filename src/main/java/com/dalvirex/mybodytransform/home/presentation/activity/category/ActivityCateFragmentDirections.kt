/*
 * Builds the navigation action from the category list to its detail screen; the position it
 * carries is read back by ActivityCateDetailFragmentArgs under the same "position" key.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dalvirex.mybodytransform.home.R

/**
 * The constructor is private, so only the companion factory is used.
 */
class ActivityCateFragmentDirections private constructor() {

    /** Opens the category at position in the loaded list. */
    private data class ActionToActivityDetail(val position: Int) : NavDirections {
        override fun getActionId() = R.id.action_to_activity_detail
        override fun getArguments(): Bundle = bundleOf("position" to position)
    }

    companion object {
        fun actionToActivityDetail(position: Int): NavDirections = ActionToActivityDetail(position)
    }
}
