/*
 * Shows a contact screen whose buttons open a LINE link, the phone dialer or a Facebook page, and
 * shows the app version. onCreate wires every button: LINE and Facebook clicks report to the view
 * model before their intent starts. The screen view is reported once, after setup. The Koin view
 * model delegate is lazy, so the view model is created on first use.
 */
package com.dalvirex.mybodytransform.home.presentation.setting.contactus

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.home.R
import kotlinx.android.synthetic.main.activity_contact_us.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_contact_us

    val tel = "0800000000"

    private val viewModel by viewModel<ContactUsViewModel>()

    companion object {
        // Callers start this screen with the returned explicit intent, which carries no extras.
        fun newIntent(context: Context): Intent {
            return Intent(context, ContactUsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolBarContactUs.setOnNavigationClickListener {
            finish()
        }

        btnContactUsLine.setOnClickListener {
            viewModel.trackClickContactUs("line")

            val uri: Uri = Uri.parse("https://line.me/ti/p/@example")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // Contact Phone Number
        btnContactUsCallCenter.setOnClickListener {
            // ACTION_DIAL only fills in the dialer, so it needs no call permission. If no app
            // handles it, a toast is shown instead of crashing.
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$tel")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Can't make a phone call", Toast.LENGTH_LONG).show()
            }
        }

        btnContactUsFacebook.setOnClickListener {
            viewModel.trackClickContactUs("facebook")
            startActivity(getOpenFacebookIntent())
        }

        // Reads the running app's own version name from the package manager.
        val version: String? = packageManager.getPackageInfo(this.packageName, 0).versionName

        tvContactUsVersion.text = "Version $version"

        viewModel.trackViewContactUs()
    }

    // Opens the page in the Facebook app when it is installed, otherwise in the browser
    private fun getOpenFacebookIntent(): Intent {
        return try {
            // Throws NameNotFoundException when the app is absent, and the catch turns that into
            // the web URL.
            packageManager.getPackageInfo("com.facebook.katana", 0)
            Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"))
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"))
        }
    }
}
