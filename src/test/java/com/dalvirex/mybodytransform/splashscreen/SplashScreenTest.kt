/*
 * Provides the shared helpers that run Robolectric's main looper until a condition holds, and
 * tests the splash screen view model against the stub server. The tests read navigation as false
 * for login and true for home, and rateAppEvent signals a required update. Before each splash
 * call, the token and season flag are written through the use cases, so the order of calls inside
 * a test decides the expected result.
 */
package com.dalvirex.mybodytransform.splashscreen

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.mybodytransform.splashscreen.di.SplashScreenModules
import com.dalvirex.mybodytransform.splashscreen.presentation.SplashScreenViewModel
import com.dalvirex.testing.AppTestRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, where the view models post their results, until done (10 s at most). */
internal fun idleUntil(done: () -> Boolean) {
    // This is a wall-clock deadline; on timeout the loop simply ends without failing, so each
    // caller has to check the condition itself, as await does.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // idle runs whatever is already queued on the main looper; the short sleep gives
        // background work time to finish and post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Returns the first non-null value, or throws AssertionError if none arrives within idleUntil's
 * ten seconds.
 */
internal fun <T> LiveData<T>.await(): T {
    idleUntil { value != null }
    return value ?: throw AssertionError("no value in time")
}

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @get:Rule
    val rule = AppTestRule(NetWorkModules.modules, PresentationModules.modules, SplashScreenModules.modules)

    private fun splash(isInvalidToken: Boolean) = rule.get<SplashScreenViewModel>().apply { checkSplashState(isInvalidToken) }

    @Test
    fun currentVersionOpensLoginOrHomeAndInvalidTokenIsCleared() = runBlocking {
        // With no token saved, the splash opens login, reported as false.
        assertEquals(false, splash(false).navigation.await())

        // Once a token and the season flag are saved, the same call opens home.
        rule.get<SaveTokenUseCase>()("token")
        rule.get<SaveIsCurrentSeasonRegisUseCase>()(true)
        assertEquals(true, splash(false).navigation.await())

        // Passing isInvalidToken as true sends the user back to login and also clears the saved
        // token.
        assertEquals(false, splash(true).navigation.await())
        assertEquals("", (rule.get<GetTokenUseCase>()(Unit) as Result.Success).data)
    }

    @Test
    fun versionBelowServerMinimumAsksForUpdate() {
        // Raises the minimum version in the server's seed so that the app falls below it; the view
        // model must then ask for an update and not navigate.
        rule.server.seed.getAsJsonObject("auth").getAsJsonObject("appVersion").addProperty("min", "1.0.10")
        val viewModel = splash(false)
        viewModel.rateAppEvent.await()
        assertNull(viewModel.navigation.value)
    }
}
