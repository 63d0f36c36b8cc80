/*
 * Builds alerts with DialogFactory.DialogBuilder and shows each one as a fragment on the
 * activity's support fragment manager. Every alert has one positive button. The fixed alerts pass
 * string resource ids, while alertFeatureError passes its message text unchanged.
 */
package com.dalvirex.core.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dalvirex.core.presentation.R

/** The one-button alerts the screens show over the given activity. */
class DialogAlertCustom(private val activity: FragmentActivity) {

    /**
     * message is typed Any because callers pass either a string resource id or a plain String.
     */
    private fun alert(title: Int, message: Any) = DialogFactory.DialogBuilder(activity)
        .setTitle(title)
        .setMessage(message)

    /**
     * Shown with a null tag, so the fragment manager cannot look up or replace an earlier alert by
     * tag.
     */
    private fun DialogFactory.DialogBuilder.show() = build().show(activity.supportFragmentManager, null)

    /**
     * A null action on OK only closes the alert.
     */
    fun alertNoConnection() =
        alert(R.string.alert_no_connection_title, R.string.alert_no_connection_message).setPositiveButton(R.string.ok, null).show()

    fun alertGenericError() =
        alert(R.string.alert_generic_error_title, R.string.alert_generic_error_message).setPositiveButton(R.string.ok, null).show()

    fun alertFeatureError(message: String) =
        alert(R.string.alert_generic_error_title, message).setPositiveButton(R.string.ok, null).show()

    /**
     * The forced update: it cannot be dismissed; its button opens the app's store page and closes
     * the app's screen.
     */
    fun alertUpdateAppVersion(packageName: String) =
        alert(R.string.alert_update_app_title, R.string.alert_update_app_message)
            .setPositiveButton(R.string.alert_update_app_button) {
                // Opens the store page through a market URI built from packageName.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                // Closes only this activity, after the store intent has been started.
                activity.finish()
            }
            .setCancelable(false)
            .show()

    /**
     * Exposes DialogFactory.DialogBuilder under this class's name and adds nothing to it.
     */
    class DialogAlertCustomBuilder(context: Context?) : DialogFactory.DialogBuilder(context)
}
