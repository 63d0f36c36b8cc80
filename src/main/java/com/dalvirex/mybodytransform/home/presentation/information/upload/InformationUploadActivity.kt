/*
 * Starts InformationUploadFragment for the event id passed through newIntent and hands that id on
 * as the fragment's eventId argument.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.home.R

/** Hosts InformationUploadFragment for one event; the event id becomes the fragment's argument. */
class InformationUploadActivity : BaseActivity() {

    companion object {
        private const val EXTRAS_EVENT_ID = "EXTRAS_EVENT_ID"

        fun newIntent(context: Context, eventId: String): Intent =
            Intent(context, InformationUploadActivity::class.java).putExtra(EXTRAS_EVENT_ID, eventId)
    }

    override val layoutId: Int
        get() = R.layout.activity_information_upload

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation: after recreation the fragment manager restores the
        // existing fragment, and replacing it again would lose its state.
        if (savedInstanceState == null) {
            // If the intent lacks the extra, the bundle holds a null eventId.
            supportFragmentManager.beginTransaction().replace(
                R.id.containerInformationUpload, InformationUploadFragment::class.java,
                bundleOf("eventId" to intent.getStringExtra(EXTRAS_EVENT_ID))
            ).commit()
        }
    }
}
