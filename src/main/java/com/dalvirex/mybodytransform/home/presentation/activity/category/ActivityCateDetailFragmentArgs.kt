/*
 * Reads this screen's navigation argument, the category position, out of the destination's Bundle;
 * navArgs in ActivityCateDetailFragment builds it through fromBundle.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActivityCateDetailFragmentArgs(val position: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityCateDetailFragmentArgs {
            bundle.classLoader = ActivityCateDetailFragmentArgs::class.java.classLoader
            // No default exists, so a bundle without "position" is rejected rather than read as 0.
            if (!bundle.containsKey("position")) {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return ActivityCateDetailFragmentArgs(bundle.getInt("position"))
        }
    }
}
