/*
 * Turns a navigation Bundle into a typed argument holder whose one field, eventId, must be present
 * and non-null.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActivityCateFragmentArgs(
    val eventId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityCateFragmentArgs {
            // Set before reading so that the bundle unparcels its contents with this module's
            // classes.
            bundle.classLoader = ActivityCateFragmentArgs::class.java.classLoader
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return ActivityCateFragmentArgs(__eventId)
        }
    }

}
