/*
 * Shows one picture full screen, loaded with Coil either from a web address or from a local file,
 * as passed in the intent built by newIntent.
 */
package com.dalvirex.mybodytransform.home.presentation.information.fullimage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import coil.api.load
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.home.R
import kotlinx.android.synthetic.main.activity_show_full_image.*
import java.io.File

/** One photo at full size: a url, or a file on the device before it is uploaded. */
class ShowFullImageActivity : BaseActivity() {

    companion object {
        private const val EXTRAS_IMAGE_URL = "EXTRAS_IMAGE_URL"

        fun newIntent(context: Context, imageUrl: String): Intent =
            Intent(context, ShowFullImageActivity::class.java).putExtra(EXTRAS_IMAGE_URL, imageUrl)
    }

    override val layoutId: Int
        get() = R.layout.activity_show_full_image

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolBarShowFullImage.setOnNavigationClickListener { finish() }
        val imageUrl = intent.getStringExtra(EXTRAS_IMAGE_URL).orEmpty()
        // A value containing "http" is loaded as a URL and anything else as a file path, such as a
        // photo that has not been uploaded yet. A missing extra gives an empty path.
        if (imageUrl.contains("http")) imgShowFullImage.load(imageUrl) else imgShowFullImage.load(File(imageUrl))
    }
}
