/*
 * Rebuilds the upload screen's navigation arguments from a Bundle. fromBundle requires an
 * "eventId" string and throws IllegalArgumentException when it is missing.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload

import android.os.Bundle
import androidx.navigation.NavArgs

data class InformationUploadFragmentArgs(
    val eventId:String
):NavArgs{
    companion object{
        @JvmStatic
        fun fromBundle(bundle:Bundle):InformationUploadFragmentArgs{
            bundle.classLoader = InformationUploadFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is rejected by the elvis
            // throw below.
            return if (!bundle.containsKey("eventId"))
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            else
                InformationUploadFragmentArgs(bundle.getString("eventId") ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value."))
        }
    }
}
