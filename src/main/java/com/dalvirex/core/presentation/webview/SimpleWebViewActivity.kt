/*
 * Shows one web page under a toolbar, set up from intent extras. The JavaScript, DOM storage and
 * file access settings are read lazily from the intent and applied before the page loads. The
 * toolbar's navigation button and the system back key follow the same rule: go back in the page
 * history when that is allowed and possible, otherwise close. Any link the page tries to follow
 * closes the screen instead of loading.
 */
package com.dalvirex.core.presentation.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvirex.core.presentation.R
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.view.ToolBarCustom
import timber.log.Timber

class SimpleWebViewActivity : BaseActivity() {

    /**
     * Each of these flags defaults to true when its extra is absent.
     */
    private val jsEnabled by lazy { intent.getBooleanExtra("jsEnabled", true) }
    private val domStorageEnabled by lazy { intent.getBooleanExtra("domStorageEnabled", true) }
    private val allowFileAccess by lazy { intent.getBooleanExtra("allowFileAccess", true) }
    private val allowExternalProtocol by lazy { intent.getBooleanExtra("allowExternalProtocol", true) }
    private val isAllowBackWebStack by lazy { intent.getBooleanExtra("allowBackWebStack", true) }

    private val bundle by lazy { intent.getBundleExtra("bundle") }
    /**
     * A null intent or a missing extra gives an empty string rather than null.
     */
    private val startUrl by lazy {intent?.getStringExtra("url") ?: ""}
    private val title by lazy {intent?.getStringExtra("title")  }

    override val layoutId: Int
        get() = R.layout.activtity_simple_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolBarCustom>(R.id.toolBarWebView)!!.setOnNavigationClickListener(fun(v: View) {
            if (findViewById<WebView>(R.id.webViewSimple)!!.canGoBack() && isAllowBackWebStack) {
                findViewById<WebView>(R.id.webViewSimple)!!.goBack()
            } else {
                finish()
            }
        })

        title?.let { findViewById<ToolBarCustom>(R.id.toolBarWebView)!!.setTitle(it) }

        val webView = findViewById<WebView>(R.id.webViewSimple)!!
        webView.settings.apply {
            javaScriptEnabled = jsEnabled
            domStorageEnabled = this@SimpleWebViewActivity.domStorageEnabled
            allowFileAccess = this@SimpleWebViewActivity.allowFileAccess
            // Fixed at 100 so the system font scale does not resize the page text.
            textZoom = 100
        }

        // Shows the page title in the toolbar when no title was passed in
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title.isNullOrBlank())
                    return

                // A non-blank title passed by the caller takes priority, so the page title is used
                // only when none was given.
                if (!this@SimpleWebViewActivity.title.isNullOrBlank())
                    return

                findViewById<ToolBarCustom>(R.id.toolBarWebView)!!.setTitle(title)
            }

        }

        webView.webViewClient = object : WebViewClient() {
            // Returning true after finish() stops the WebView from loading the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Timber.d("HAM URL: $url")
                finish()
                return true
            }
        }

        val urlToLoad = if (startUrl.startsWith("http")) {
            startUrl
        } else {
            "https://$startUrl"
        }

        webView.loadUrl(urlToLoad)
    }

    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webViewSimple)!!.canGoBack() && isAllowBackWebStack) {
            findViewById<WebView>(R.id.webViewSimple)!!.goBack()
            return
        }
        super.onBackPressed()
    }
}
