/*
 * Robolectric tests for the shared presentation layer: a fragment and an activity bound to a view
 * model whose status and errors drive a loading dialog and alerts, plus the forced-update dialog,
 * the email check, button enabling and the simple web view screen. Each test builds a real
 * activity, pushes a state through the view model or a helper, and reads the outcome back from
 * Robolectric shadows. Koin is started before every test with a NavigationController that only
 * records the activity it is called from. It is stopped after every test so the next one can start
 * it again.
 */
package com.dalvirex.core.presentation

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.data.ErrorModel
import com.dalvirex.core.presentation.data.ErrorModel.ErrorType
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.state.disableButton
import com.dalvirex.core.presentation.state.enableButton
import com.dalvirex.core.presentation.state.isEmail
import com.dalvirex.core.presentation.view.DialogAlertCustom
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.core.presentation.webview.SimpleWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CoreScreenTest {

    /**
     * The base view model's status holds SingleEvent values, so each call wraps the given Status
     * before assigning it, and bound screens react as they would to a real state change.
     */
    class TestViewModel : BaseViewModel() {
        fun setStatus(value: Status) {
            status.value = SingleEvent(value)
        }
    }

    /**
     * Any inflatable layout serves here; binding happens in onViewCreated, so the view model is
     * observed only once the fragment's view exists.
     */
    class TestFragment : BaseFragment() {
        override val layoutId = R.layout.progress_dialog
        val viewModel = TestViewModel()
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) = bindViewModel(viewModel)
    }

    /**
     * The activity binds from initObserve instead of onViewCreated; the invalid-token test expects
     * this binding to be in place as soon as setup() returns.
     */
    class TestActivity : BaseActivity() {
        override val layoutId = R.layout.progress_dialog
        val viewModel = TestViewModel()
        override fun initObserve() = bindViewModel(viewModel)
    }

    /**
     * Activities passed to navigateToSplashScreen, in call order; JUnit creates a new test
     * instance per test, so the list starts empty each time.
     */
    private val splashOpenedFrom = mutableListOf<Activity>()

    @Before
    fun setUp() {
        // Koin's container is global: it is started here and stopped in tearDown, because starting
        // it again while one is running would fail.
        startKoin {
            modules(module {
                single<NavigationController> {
                    object : NavigationController {
                        override fun navigateToSplashScreen(activity: Activity) {
                            splashOpenedFrom += activity
                        }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Idles the main looper first so pending dialog transactions run, then takes the most recently
     * added DialogFactory; last() matters because earlier alerts from the same test may still be
     * attached.
     */
    private fun AppCompatActivity.shownAlert(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<DialogFactory>().last().dialog as AlertDialog
    }

    /**
     * Reads the alert's standard message view; the !! fails the test if the dialog has no such
     * view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * LOADING must show a dialog and SUCCESS must hide that same dialog; after that, each error
     * type maps to its own alert text, NO_CONNECTION to the connectivity message and BAD_RESPONSE
     * to the generic one.
     */
    @Test
    fun fragmentShowsLoadingThenTheConnectivityAndServerAlerts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TestFragment()
        // commitNow attaches the fragment synchronously, so its view and binding exist before the
        // first status is set.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()

        fragment.viewModel.setStatus(Status.LOADING)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        fragment.viewModel.setStatus(Status.SUCCESS)
        assertFalse(loading.isShowing)

        fragment.viewModel.handleError(ErrorModel(errorType = ErrorType.NO_CONNECTION))
        assertEquals(activity.getString(R.string.alert_no_connection_message), activity.shownAlert().message())
        fragment.viewModel.handleError(ErrorModel(errorType = ErrorType.BAD_RESPONSE))
        assertEquals(activity.getString(R.string.alert_generic_error_message), activity.shownAlert().message())
    }

    @Test
    fun activityOpensTheSplashOnAnInvalidToken() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        activity.viewModel.setStatus(Status.LOADING)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        activity.viewModel.handleError(ErrorModel(statusCode = 401, errorType = ErrorType.UNAUTHORIZED))

        // Comparing with a one-element list checks both that navigation happened and that it
        // happened only once.
        assertEquals(listOf(activity), splashOpenedFrom)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun forcedUpdateCannotBeDismissedAndOpensTheStore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DialogAlertCustom(activity).alertUpdateAppVersion("com.example.app")
        val alert = activity.shownAlert()
        assertFalse(activity.supportFragmentManager.fragments.filterIsInstance<DialogFactory>().single().isCancelable)

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idle again so anything the click posts to the main thread runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Uri.parse("market://details?id=com.example.app"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emailNeedsANameADomainAndOneOrTwoSuffixes() {
        assertTrue("some.one_1@mail.com".isEmail())
        assertTrue("a-b@mail.co.th".isEmail())
        assertFalse("a@mail".isEmail())
        assertTrue("a@MAIL-2.COM".isEmail())
        assertFalse("a b@mail.com".isEmail())
        assertFalse(null.isEmail())
    }

    @Test
    fun disabledButtonDropsItsClickAndTurnsGray() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = TextView(context)
        var clicks = 0
        // The lambda given to enableButton returns the listener itself, which counts each click it
        // receives.
        button.enableButton { View.OnClickListener { clicks++ } }
        button.performClick()
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), (button.background as ColorDrawable).color)

        button.disableButton()
        button.performClick()
        assertEquals(1, clicks)
        assertEquals(ContextCompat.getColor(context, R.color.colorBtnDisable), (button.background as ColorDrawable).color)
    }

    @Test
    fun webViewOpensTheGivenUrlAndTheToolbarBackCloses() {
        val intent = Intent().putExtra("url", "example.com/news")
        val screen = Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup().get()
        assertEquals("https://example.com/news", shadowOf(screen.findViewById<WebView>(R.id.webViewSimple)!!).lastLoadedUrl)
        screen.findViewById<View>(R.id.toolBarWebView)!!.findViewById<View>(R.id.btnToolBarNavigation)!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
