/*
 * End-to-end Robolectric tests that run the real application class with its own Koin modules
 * against a local stub server, whose base URL is handed over through a system property. The server
 * is started once for the class, before any test, so the URL is set before any application
 * instance builds its network setup. Each test drives activities, reads the next started intent
 * from the shadow and, since answers come from other threads, polls with settle until the expected
 * state appears. Koin is stopped after each test so no container outlives it.
 */
package com.dalvirex.mybodytransform

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.mybodytransform.home.HomeActivity
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadActivity
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailActivity
import com.dalvirex.mybodytransform.login.presentation.forgotpassword.ForgotPasswordActivity
import com.dalvirex.mybodytransform.login.presentation.login.LoginActivity
import com.dalvirex.mybodytransform.splashscreen.presentation.SplashScreenActivity
import com.dalvirex.mybodytransform.userdetail.presentation.UserDetailActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The app from its launcher, with its own BaseApplication and Koin lists, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppStartTest {

    companion object {
        /**
         * Shared by every test of the class; lateinit because it is only assigned in startServer.
         */
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // StubServer is built with 0 and its actual address is read back from baseUrl(), so
            // nothing here fixes a port.
            server = StubServer(0).start()
            // Must be set before any test creates the application, so the app's network setup can
            // pick up the stub address.
            System.setProperty(NetWorkModules.BASE_URL_PROPERTY, server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Koin's container is global; stopping it after each test leaves none behind for the next one.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Read on each access rather than stored, since Robolectric creates a fresh application for
     * every test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Looks up a definition by class in the running Koin container; it throws if the application
     * has not started Koin.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Runs the main looper and the clock while the server answers, until [done] (8 s at most). */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The class name in the intent's component picks the activity to build, so any explicit intent
     * the app fires can be replayed as a running screen; the cast is unchecked.
     */
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun launcher() = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * Waits with peek, which leaves the intent queued, then consumes it with nextStartedActivity;
     * gives null if nothing was started within the wait.
     */
    private fun nextIntent(activity: Activity): Intent? {
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun next(activity: Activity) = nextIntent(activity)?.component?.className

    /**
     * Saves a server-issued token for an existing stub user plus the current-season flag through
     * the app's own use cases, so the app starts as that member without a login.
     */
    private fun saveMember(email: String, isRegis: Boolean) = runBlocking {
        get<SaveTokenUseCase>()(server.issueToken(server.usersByEmail[email]))
        get<SaveIsCurrentSeasonRegisUseCase>()(isRegis)
    }

    /**
     * Casting to Success makes a failed read throw, failing the test.
     */
    private fun token() = runBlocking { (get<GetTokenUseCase>()(Unit) as Result.Success).data }

    @Test
    fun startWithoutTokenOpensLoginWithTheServersSignUpButton() {
        val splash = launcher()
        assertTrue(splash is SplashScreenActivity)
        assertEquals(LoginActivity::class.java.name, next(splash))

        val login = launch(Intent(app, LoginActivity::class.java))
        settle { login.text(R.id.btnSignUp).isNotEmpty() }
        assertEquals("สมัครสมาชิก", login.text(R.id.btnSignUp))
    }

    @Test
    fun registeredMemberOpensHomeAndInvalidTokenGoesBackThroughSplashClearingIt() {
        saveMember("member@example.com", true)
        assertEquals(HomeActivity::class.java.name, next(launcher()))

        val login = launch(Intent(app, LoginActivity::class.java))
        get<NavigationController>().navigateToSplashScreen(login)
        // The splash is built from the intent the navigation started, so it runs with whatever
        // flags and extras that call set.
        val splash = launch(shadowOf(login).nextStartedActivity)
        assertEquals(LoginActivity::class.java.name, next(splash))
        assertEquals("", token())
    }

    @Test
    fun serverRequiringANewerVersionShowsTheUpdateDialog() {
        // Edits the package info Robolectric serves, so the app reads this lower version when it
        // starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val splash = launcher()
        settle { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // next waits the full 8 s before returning null here, proving no screen was started behind
        // the dialog.
        assertNull(next(splash))
    }

    /**
     * Fills both fields and clicks sign-in on a fresh login screen; the caller polls the returned
     * activity.
     */
    private fun signIn(email: String, password: String): Activity = launch(Intent(app, LoginActivity::class.java)).apply {
        findViewById<EditText>(R.id.edtLoginUserName)!!.setText(email)
        findViewById<EditText>(R.id.edtLoginPassword)!!.setText(password)
        findViewById<android.view.View>(R.id.btnLoginSignIn)!!.performClick()
    }

    @Test
    fun loginOpensHomeForARegisteredMemberAndTheWizardForANewOne() {
        assertEquals(HomeActivity::class.java.name, next(signIn("member@example.com", "member123")))
        assertTrue(token().isNotEmpty())
        val wizard = nextIntent(signIn("newbie@example.com", "newbie123"))!!
        assertEquals(UserDetailActivity::class.java.name, wizard.component!!.className)
        assertTrue(wizard.getBooleanExtra("EXTRAS_IS_LAST_REGIS", false))
    }

    @Test
    fun wrongPasswordAndEmptyFieldAreShownOnTheFields() {
        // Both sign-ins run before the loop, so both requests may be in flight together; each must
        // show the same password error and start no screen.
        for (login in listOf(signIn("member@example.com", "wrong"), signIn("member@example.com", ""))) {
            val field = login.findViewById<TextInputLayout>(R.id.inputLayoutLoginPassword)!!
            settle { field.error != null }
            assertEquals(app.getString(R.string.error_login_password), field.error.toString())
            assertNull(next(login))
        }
    }

    @Test
    fun forgotPasswordSendsTheResetMailOrFlagsAnUnknownAddress() {
        val unknown = launch(Intent(app, ForgotPasswordActivity::class.java))
        unknown.findViewById<EditText>(R.id.edtForgotPasswordEmail)!!.setText("nobody@example.com")
        unknown.findViewById<android.view.View>(R.id.btnForgotPasswordSend)!!.performClick()
        val field = unknown.findViewById<TextInputLayout>(R.id.inputLayoutForgotPasswordEmail)!!
        settle { field.error != null }
        assertEquals(app.getString(R.string.error_forgot_password_email), field.error.toString())

        val forgot = launch(Intent(app, ForgotPasswordActivity::class.java))
        forgot.findViewById<EditText>(R.id.edtForgotPasswordEmail)!!.setText("member@example.com")
        forgot.findViewById<android.view.View>(R.id.btnForgotPasswordSend)!!.performClick()
        settle { forgot.isFinishing }
        assertEquals(app.getString(R.string.forgot_password_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(server.usersByEmail["member@example.com"]!!.get("passwordResetSent").asBoolean)
    }

    @Test
    fun pushMessageNotifiesAndOpensTheChosenScreenAndANewTokenGoesToTheServer() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).get()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // Each data map must yield exactly one notification: category 3 with content_id opens news
        // detail carrying the id, category 1 opens information upload, and category 3 without an
        // id falls back to the splash.
        for ((data, screen) in listOf(
            mapOf("category" to "3", "content_id" to "N1") to NewsDetailActivity::class.java,
            mapOf("category" to "3", "content_id" to "N2") to NewsDetailActivity::class.java,
            mapOf("category" to "1", "content_id" to "E1") to InformationUploadActivity::class.java,
            mapOf("category" to "3") to SplashScreenActivity::class.java
        )) {
            // Clearing first lets single() see only this message's notification; sending N1 then
            // N2 checks that the second notification carries N2 rather than the earlier id.
            manager.cancelAll()
            service.onMessageReceived(RemoteMessage.Builder("app").setData(data + ("title" to "News") + ("body" to "Read me")).build())
            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("News", shadowOf(notification).contentTitle)
            assertEquals(screen.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
            if (screen == NewsDetailActivity::class.java)
                assertEquals(data["content_id"], shadowOf(notification.contentIntent).savedIntent.getStringExtra("EXTRAS_NEWS_ID"))
        }

        // A saved member is needed so the new push token has a user to be sent for; the stub
        // stores it as notifyToken.
        saveMember("member@example.com", true)
        service.onNewToken("push-token")
        assertEquals("push-token", server.usersByEmail["member@example.com"]!!.get("notifyToken").asString)
    }

    private fun Activity.text(id: Int) = findViewById<android.widget.TextView>(id)!!.text.toString()
}
