package com.dalvirex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.mybodytransform.BaseApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/**
 * The README's start command (not one of the tests): starts the stub server, opens the manifest's
 * launcher activity with the app's own Application, follows the activities it starts, and prints
 * each one with the texts on its screen once it has settled.
 *
 *     mvn -B -q test -Dtest=AppLauncher -DtrimStackTrace=false -Dsurefire.useFile=false -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppLauncher {

    @Test
    fun launch() {
        val server = StubServer(0).start()
        System.setProperty(NetWorkModules.BASE_URL_PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var hops = 0
        while (intent != null && hops++ < 4) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            settle()
            println("== ${activity.javaClass.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                println("   [dialog]")
                texts(dialog.window!!.decorView).forEach { println("   $it") }
            }
            intent = shadowOf(activity).nextStartedActivity
        }
        server.stop()
        stopKoin()
    }

    /** Lets the main looper, the clock and the server calls run for a while. */
    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
