/*
 * Drives the home screens under Robolectric with the full home module lists, plus a
 * NavigationController that only records which activity asked for the splash screen. home() seeds
 * and logs in the main member, runs FirebaseInitProvider, launches HomeActivity and waits for its
 * pager adapter. next() checks the activity the previous screen started, then launches it. Results
 * arrive asynchronously, so waitFor() and until() poll while advancing the main looper. Tests read
 * outcomes from views and from the members held in app.server.usersByEmail.
 */
package com.dalvirex.mybodytransform.home

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.view.SelectionDialog
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.presentation.lockpayment.LockPaymentFragment
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailActivity
import com.dalvirex.mybodytransform.home.presentation.ranking.competition.RankingCompetitionFragment
import com.dalvirex.mybodytransform.home.presentation.ranking.competition.RankingCompetitionViewModel
import com.dalvirex.mybodytransform.home.presentation.setting.SettingActivity
import com.dalvirex.mybodytransform.home.presentation.setting.contactus.ContactUsActivity
import com.dalvirex.mybodytransform.home.presentation.workout.detail.WorkoutDetailActivity
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.testing.AppTestRule
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socialsignin.SocialSignInActivity
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    @get:Rule
    val app = AppTestRule(
        NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules,
        HomeModules.getModules(), HomeAppModules.modules,
        listOf(module { single<NavigationController> { object : NavigationController {
            override fun navigateToSplashScreen(activity: Activity) { splashFrom = activity }
        } } })
    )

    /** The activity that asked the NavigationController for the splash screen. */
    private var splashFrom: Activity? = null

    /** Logs in a member of competition 1 with a score in the active phase, then opens home. */
    private fun home(paymentStatus: Int, vararg fields: Pair<String, Any>): HomeActivity {
        // Extra fields follow paymentStatus and the defaults. A caller's "tickets" therefore
        // replaces the default single type-1 ticket, as in phaseAndPackageChangeReloadThePick.
        val me = member("me@x", "M", 80, "paymentStatus" to paymentStatus, *fields)
        runBlocking { app.get<SaveTokenUseCase>()(app.server.issueToken(me)) }
        // Robolectric does not run the manifest's providers at start: FirebaseInitProvider is run here.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Returns only once the view pager has an adapter, which the tests read straight away.
        return launch(HomeActivity::class.java).also { home -> until { home.viewPagerHome.adapter != null } }
    }

    /**
     * id and firstName are both the email. Every member starts in competition 1 with one type-1
     * ticket and a score under phase key "2". A later pair overrides an earlier one with the same
     * key, and the member replaces any stored member with that email.
     */
    private fun member(email: String, gender: String, score: Int, vararg fields: Pair<String, Any>) = JsonObject().also { user ->
        val all = arrayOf("id" to email, "firstName" to email, "gender" to gender, "competitionType" to 1,
            "scores" to mapOf("2" to score), "tickets" to listOf(mapOf("id" to 1, "ticketType" to 1)), *fields)
        all.forEach { (key, value) -> user.add(key, app.server.gson.toJsonTree(value)) }
        app.server.usersByEmail[email] = user
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible before it
     * is returned.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next start once. The class name must match before that intent is launched.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return launch(type, intent)
    }

    /** Runs the main looper (and its clock) until get gives a value. */
    private fun <T : Any> waitFor(get: () -> T?): T {
        // Runs up to 200 rounds of 20 ms of looper time plus a 20 ms sleep, about 4 s. The sleep
        // gives work on other threads real time to finish. If no value ever comes, the final
        // get()!! throws.
        repeat(200) { get()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        return get()!!
    }

    /**
     * takeIf turns false into null, so waitFor keeps polling until the check holds.
     */
    private fun until(check: () -> Boolean) = waitFor { check().takeIf { it } }

    private fun <T : View> Activity.view(id: Int): T = waitFor { findViewById<T>(id) }

    /**
     * Rows appear only after the adapter binds them, so the holder is polled for before the click.
     */
    private fun RecyclerView.click(position: Int) = waitFor { findViewHolderForAdapterPosition(position) }.itemView.performClick()

    private fun token() = runBlocking { (app.get<GetTokenUseCase>()() as Result.Success).data }

    /**
     * A list with no adapter yet counts as zero rows.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    @Test
    fun paidMemberTabsNewsAndWorkout() {
        // Payment status 4 is expected to give five pages.
        val home = home(4)
        assertEquals(5, home.viewPagerHome.adapter!!.count)
        // Two unread news on the badge; the toolbar shows the active phase.
        until { home.bottomNavigation.getBadge(R.id.bottomNavFragmentNews)?.number == 2 }
        assertEquals(home.getString(R.string.tool_bar_phase, 2), home.toolBarHome.findViewById<TextView>(R.id.btnToolBarChangePhase)!!.text)

        home.bottomNavigation.selectedItemId = R.id.bottomNavFragmentNews
        val news = home.view<RecyclerView>(R.id.rvHomeNews)
        until { news.count() == 2 }
        news.click(0)
        val detail = next(home, NewsDetailActivity::class.java)
        until { detail.findViewById<TextView>(R.id.tvHomeNewsDetailTitle)!!.text == "Welcome" }
        // The unread count is fetched again through the view model. Opening one of the two news
        // items must then lower the badge from 2 to 1.
        home.viewModel.getNewsUnreadAmount()
        until { home.bottomNavigation.getBadge(R.id.bottomNavFragmentNews)?.number == 1 }

        home.bottomNavigation.selectedItemId = R.id.bottomNavFragmentRanking
        val workouts = home.view<RecyclerView>(R.id.rvHomeWorkout)
        until { workouts.count() == 2 }
        workouts.click(0)
        val workout = next(home, WorkoutDetailActivity::class.java)
        val web = workout.findViewById<WebView>(R.id.webViewHomeWorkoutDetail)!!
        // The web view must load the workout address with the saved token appended as a query
        // parameter.
        until { shadowOf(web).lastLoadedUrl == "https://example.invalid/workout/W1?token=${token()}" }
    }

    @Test
    fun unpaidMemberGetsLockedPages() {
        // Payment status 2 is expected to give four pages, with every page after the first a
        // LockPaymentFragment.
        val home = home(2)
        val pages = (0 until 4).map { (home.viewPagerHome.adapter as FragmentPagerAdapter).getItem(it) }
        assertEquals(4, home.viewPagerHome.adapter!!.count)
        assertTrue(pages.drop(1).all { it is LockPaymentFragment })
    }

    @Test
    fun rankingShowsEachGender() {
        // With a (M, 90), b (F, 70) and the male main member, the male list has two rows and the
        // female list one. The counts are asserted right after each click, so switching gender
        // filters what is already loaded.
        member("a@x", "M", 90); member("b@x", "F", 70)
        val home = home(4)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, RankingCompetitionFragment()).commitNow()
        val list = home.findViewById<RecyclerView>(R.id.rvRankingCompetitionGender)!!
        until { list.count() == 2 }
        home.findViewById<View>(R.id.btnRankingCompetitionFemale)!!.performClick()
        assertEquals(1, list.count())
        home.findViewById<View>(R.id.btnRankingCompetitionMale)!!.performClick()
        assertEquals(2, list.count())
    }

    @Test
    fun rankingReloadsOnResume() {
        member("a@x", "M", 90)
        val home = home(4)
        val fragment = RankingCompetitionFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = home.findViewById<RecyclerView>(R.id.rvRankingCompetitionGender)!!
        until { list.count() == 2 }
        member("c@x", "M", 70)
        // Capping the fragment at STARTED and then lifting it to RESUMED makes it resume again.
        // The third row, from c, shows that the ranking is fetched on resume.
        home.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        home.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        until { list.count() == 3 }
    }

    @Test
    fun rankingWithTheMaleRequestFailed() {
        val home = home(4)
        // This handler is registered after home is open. Male ranking requests get a 500, and
        // female ones get a single item.
        app.server.route("API/BTC/GetRanking") { request ->
            if (request.body["gender"].asString == "M") throw StubServer.HttpError(500, "down")
            app.server.ok(mapOf("gender" to "F", "rank" to 0, "items" to listOf(mapOf("rank" to 1, "name" to "b", "imageUrl" to "", "score" to 70))))
        }
        val fragment = RankingCompetitionFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val loaded = ViewModelProvider(fragment).get(RankingCompetitionViewModel::class.java).getState
        // The test waits for the view model's state to hold a value before reading the list, so
        // loading has ended.
        until { loaded.value != null }
        // The male tab shows no one, the female tab the female ranking.
        val list = home.findViewById<RecyclerView>(R.id.rvRankingCompetitionGender)!!
        assertEquals(0, list.count())
        home.findViewById<View>(R.id.btnRankingCompetitionFemale)!!.performClick()
        assertEquals(1, list.count())
    }

    @Test
    fun settingsContactUsAndLogout() {
        val home = home(4)
        home.findViewById<View>(R.id.btnToolBarSetting)!!.performClick()
        val setting = next(home, SettingActivity::class.java)
        setting.findViewById<View>(R.id.btnSettingContactUs)!!.performClick()
        val contactUs = next(setting, ContactUsActivity::class.java)
        assertEquals("Version 1.0.0", contactUs.findViewById<TextView>(R.id.tvContactUsVersion)!!.text)

        // Logout is expected to ask for the splash screen from the setting activity and leave the
        // stored token as an empty string.
        setting.findViewById<View>(R.id.btnSettingLogout)!!.performClick()
        until { splashFrom === setting }
        assertEquals("", token())
    }

    @Test
    fun settingsConnectAndDisconnectFacebookAndLine() {
        // The member starts with lineId "line-1" and no facebookId, so LINE opens as connected and
        // Facebook as not.
        val home = home(4, "lineId" to "line-1")
        home.findViewById<View>(R.id.btnToolBarSetting)!!.performClick()
        val setting = next(home, SettingActivity::class.java)
        val me = app.server.usersByEmail["me@x"]!!
        val facebook = setting.findViewById<TextView>(R.id.btnSettingFacebook)!!
        val line = setting.findViewById<TextView>(R.id.btnSettingLine)!!
        /** Clicks the button and waits until it shows the new state and the server holds the id. */
        fun toggle(button: TextView, service: String, key: String, typedId: String?) {
            button.performClick()
            // A null typedId means disconnect: no sign-in activity is expected, and the server's
            // id must become an empty string.
            if (typedId != null) {
                val signIn = shadowOf(setting).nextStartedActivityForResult
                assertEquals(SocialSignInActivity::class.java.name, signIn.intent.component!!.className)
                // Hands the setting activity a RESULT_OK carrying the id, as if
                // SocialSignInActivity had returned it.
                shadowOf(setting).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(SocialSignInActivity.EXTRA_ID, typedId))
            }
            val shown = if (typedId != null) R.string.home_setting_social_connected else R.string.home_setting_social_not_connected
            until { button.text == setting.getString(shown, service) }
            assertEquals(typedId ?: "", me[key].asString)
        }
        // The server's ids give the state shown on opening.
        until { line.text == setting.getString(R.string.home_setting_social_connected, "LINE") }
        assertEquals(setting.getString(R.string.home_setting_social_not_connected, "Facebook"), facebook.text)
        toggle(facebook, "Facebook", "facebookId", "fb-1")
        toggle(line, "LINE", "lineId", null)
        toggle(line, "LINE", "lineId", "line-2")
        toggle(facebook, "Facebook", "facebookId", null)
        assertEquals("line-2", me["lineId"].asString)
    }

    /** Clicks the toolbar button, picks the row in its selection dialog and confirms. */
    private fun pick(home: HomeActivity, button: Int, row: Int) {
        home.toolBarHome.findViewById<View>(button)!!.performClick()
        // The dialog fragment is added asynchronously. The last SelectionDialog in the manager is
        // polled for, then its AlertDialog once it is created.
        val dialog = waitFor { home.supportFragmentManager.fragments.lastOrNull { it is SelectionDialog } as SelectionDialog? }
        val alert = waitFor { dialog.dialog as AlertDialog? }
        // The row is selected by position with no view, then the positive button confirms it.
        alert.listView.performItemClick(null, row, 0)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun phaseAndPackageChangeReloadThePick() {
        // With tickets of type 1 and 2, picking row 1 of the ticket dialog must set
        // selectedTicketType 2 on the server. Picking row 0 of the phase dialog must then save
        // phase 1 and show it in the toolbar.
        val home = home(4, "tickets" to listOf(mapOf("id" to 1, "ticketType" to 1), mapOf("id" to 2, "ticketType" to 2)))
        home.bottomNavigation.selectedItemId = R.id.bottomNavFragmentInformation
        val events = home.view<RecyclerView>(R.id.rvHomeInformation)
        until { events.count() == 1 }
        // The Wellness package: the server selects the member's type 2 ticket.
        val ticket = home.toolBarHome.findViewById<TextView>(R.id.btnToolBarChangeUserTicket)!!
        until { ticket.isShown }
        pick(home, R.id.btnToolBarChangeUserTicket, 1)
        until { ticket.text == home.getString(R.string.tool_bar_ticket_wellness) }
        assertEquals(2, app.server.usersByEmail["me@x"]!!["selectedTicketType"].asInt)
        pick(home, R.id.btnToolBarChangePhase, 0)
        // Phase 1's two events replace the active phase 2's one.
        until { events.count() == 2 }
        assertEquals(1, runBlocking { (app.get<GetUserSelectPhaseIdUseCase>()() as Result.Success).data })
        assertEquals(home.getString(R.string.tool_bar_phase, 1), home.toolBarHome.findViewById<TextView>(R.id.btnToolBarChangePhase)!!.text)
    }

    @Test
    fun grantedLocationIsSentForTheMember() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = home(4)
        // Play services gives no fix under Robolectric: the activity's location callback is taken by hand.
        runBlocking { home.viewModel.updateLocation(13.75, 100.5) }
        val me = app.server.usersByEmail["me@x"]!!
        // 13.75 and 100.5 are exact binary doubles, so a delta of 0.0 can be used.
        assertEquals(13.75, me["latitude"].asDouble, 0.0)
        assertEquals(100.5, me["longitude"].asDouble, 0.0)
    }
}
