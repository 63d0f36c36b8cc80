/*
 * Drives the home module's profile screens under Robolectric against AppTestRule's test server.
 * These are the profile tab with its score history and team, member details, address editing,
 * redeeming points through a cart, slip upload, and the item and tracking lists. Users are JSON
 * records registered on the server by member, and logIn saves a token issued for one of them.
 * member returns the same JsonObject it stores, so tests check what the server changed, such as a
 * new road or a slipPath, by reading that object. Screens are inspected through texts, which
 * flattens every TextView's text, and textView, while waitFor polls until asynchronous loads
 * appear.
 */
package com.dalvirex.mybodytransform.home.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileFragment
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.editprofile.EditProfileActivity
import com.dalvirex.mybodytransform.home.presentation.profile.member.ProfileMemberActivity
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemActivity
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.uploadslip.UploadSlipActivity
import com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory.RedeemHistoryActivity
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.testing.AppTestRule
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    @get:Rule
    val app = AppTestRule(
        NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules,
        HomeModules.getModules(), HomeAppModules.modules
    )

    /**
     * The defaults come first and fields after them; in mapOf a later pair with the same key wins,
     * so "points" to 1500 replaces the default 100. The id equals the email, and the record is
     * stored in usersByEmail under that email.
     */
    private fun member(email: String, vararg fields: Pair<String, Any>) = app.server.gson.toJsonTree(mapOf(
        "email" to email, "id" to email, "competitionType" to 1, "gender" to "F", "teamId" to 1, "points" to 100,
        "tickets" to listOf(mapOf("id" to 1, "ticketType" to 4)), *fields
    )).asJsonObject.also { app.server.usersByEmail[email] = it }

    /**
     * Saves a token issued for that record, so later requests run as this user.
     */
    private fun logIn(user: JsonObject) = runBlocking { app.get<SaveTokenUseCase>()(app.server.issueToken(user)) }

    private fun waitFor(done: () -> Boolean) {
        // Returns as soon as done holds. Otherwise it idles the main looper and sleeps 10 ms, up
        // to 300 times, then asserts a last time.
        repeat(300) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(done())
    }

    /** The texts on screen, laid out tall enough to show every row. */
    private fun texts(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
        // Walks depth first, so texts come in view order. TextView subclasses such as buttons and
        // edit fields count; any other leaf view adds nothing.
        fun walk(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> listOf()
        }
        return walk(view)
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. A subtree without
     * a match throws NoSuchElementException, which runCatching turns into null so the next child
     * is tried. If no child matches, first() throws, and the top-level caller gets the failure.
     */
    private fun View.textView(text: String): TextView = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { runCatching { getChildAt(it).textView(text) }.getOrNull() }.first()
        else -> throw NoSuchElementException(text)
    }

    @Test
    fun profileShowsUserInfoScoreHistoryAndTeamThenTheMemberScreen() {
        // Ann's score history holds one entry titled Run. Bob is a second member, and the test
        // waits for him to appear.
        logIn(member("ann@x.com", "firstName" to "Ann", "scoreHistory" to listOf(mapOf("phaseId" to 2, "title" to "Run", "score" to 5))))
        member("bob@x.com", "firstName" to "Bob", "total" to "12", "paymentStatus" to 4, "percent" to "80%", "activities" to listOf(mapOf("title" to "Swim", "date" to "1", "score" to 3)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { texts(fragment.requireView()).contains("Bob") }
        val shown = texts(fragment.requireView())
        // Strings are compared whole, so "Ann " has to match including its trailing space.
        assertTrue(shown.toString(), shown.containsAll(listOf("Ann ", "Run", "Bob", "12")))

        (fragment.requireView().textView("Bob").parent as View).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileMemberActivity::class.java.name, next.component!!.className)
        val memberScreen = Robolectric.buildActivity(ProfileMemberActivity::class.java, next).setup().get()
        waitFor { texts(memberScreen.window.decorView).contains("Swim") }
        val rows = texts(memberScreen.window.decorView)
        assertTrue(rows.toString(), rows.containsAll(listOf("80%", "Bob ", "Swim")))
    }

    @Test
    fun editProfileSavesTheAddress() {
        val ann = member("ann@x.com", "firstName" to "Ann", "province" to "Bangkok")
        logIn(ann)
        val request = UpdateUserInfoRequest("ann@x.com", true, "1", "Old", "D", "S", "Bangkok", "10110")
        val intent = Intent().putExtra("EXTRAS_USER_PROFILE_REQUEST", request)
        // The intent names its component explicitly, under the app's package.
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, intent.setClassName(
            "com.dalvirex.mybodytransform", EditProfileActivity::class.java.name)).setup().get()
        // Runs a fixed 30 looper passes, about 300 ms, for the screen's start-up work, since no
        // condition is checked here.
        repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        screen.findViewById<TextView>(R.id.edtEditProfileRoad)!!.text = "New Road"
        screen.findViewById<View>(R.id.btnEditProfileSubmit)!!.performClick()
        // Passes once the server has written the new road into Ann's stored record.
        waitFor { ann["road"]?.asString == "New Road" }
    }

    @Test
    fun editProfileProvinceTapAfterTheProvinceListFailedToLoadDoesNothing() {
        logIn(member("ann@x.com", "firstName" to "Ann"))
        // Every province request now fails with HTTP 500 "Down".
        app.server.route("API/BTC/GetProvince") { throw StubServer.HttpError(500, "Down") }
        val request = UpdateUserInfoRequest("ann@x.com", true, "1", "Old", "D", "S", "", "10110")
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, Intent().putExtra("EXTRAS_USER_PROFILE_REQUEST", request)
            .setClassName("com.dalvirex.mybodytransform", EditProfileActivity::class.java.name)).setup().get()
        // The load's error dialog is shown; the province list never came.
        waitFor { screen.supportFragmentManager.fragments.any { it is DialogFragment } }
        screen.findViewById<View>(R.id.spinnerEditProfileProvince)!!.performClick()
        ShadowLooper.idleMainLooper()
        // There is still exactly one dialog fragment, the load error, so the spinner tap opened no
        // second one.
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is DialogFragment })
    }

    @Test
    fun redeemAddsTwoItemsUpdatesOneSummarizesToTheAddressAndShowsInHistory() {
        // Ann starts with 1500 points, the base for every remaining-point figure below.
        logIn(member("ann@x.com", "firstName" to "Ann", "points" to 1500))
        val profile = app.get<ProfileViewModel>()
        profile.refresh("th")
        // The test treats getUserInfoDomainModel throwing as the profile not being loaded yet, so
        // the first successful call ends the wait.
        waitFor { runCatching { profile.getUserInfoDomainModel() }.isSuccess }
        val screen = Robolectric.buildActivity(ProfileRedeemActivity::class.java,
            ProfileRedeemActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), profile.getUserInfoDomainModel())).setup().get()
        val redeem = screen.getViewModel<ProfileRedeemViewModel>()
        val host = screen.supportFragmentManager.findFragmentById(R.id.navHostFragmentProfileRedeem) as NavHostFragment
        // The current step is the NavHostFragment's primary navigation fragment. click and open
        // idle the looper after each tap so navigation and posted work finish before the next
        // lookup.
        fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        fun click(id: Int) = current().requireView().findViewById<View>(id)!!.performClick().also { ShadowLooper.idleMainLooper() }
        fun open(text: String) = (current().requireView().textView(text).parent as View).performClick().also { ShadowLooper.idleMainLooper() }
        waitFor { redeem.profileRedeemUiModel != null }
        ShadowLooper.idleMainLooper()
        // Destructuring takes the first two redeem items and throws if there are fewer.
        val (shaker, towel) = redeem.profileRedeemUiModel!!.redeemInfos
        open(shaker.name)
        click(R.id.btnProfileRedeemDetailSubmit)
        // Back on the list: its rows and the points left show again, and a second item goes in beside the first.
        waitFor { texts(current().requireView()).containsAll(listOf(towel.name, "${1500 - shaker.point} points")) }
        open(towel.name)
        click(R.id.btnProfileRedeemDetailSubmit)
        // Both items are taken from the 1500 points: remaining equals 1500 − shaker.point −
        // towel.point.
        assertEquals(1500 - shaker.point - towel.point, redeem.profileRedeemUiModel!!.remainingPoint)

        click(R.id.btnProfileRedeemCart)
        // Cart rows read as the name, " x" and the count. Opening the shaker's row and increasing
        // once turns x1 into x2.
        open("${shaker.name} x1")
        click(R.id.btnProfileRedeemDetailIncrease)
        click(R.id.btnProfileRedeemDetailSubmit)
        val cart = texts(current().requireView())
        assertTrue(cart.toString(), cart.containsAll(listOf("${shaker.name} x2", "${towel.name} x1")))

        click(R.id.btnProfileRedeemCartNext)
        val summary = texts(current().requireView())
        // Two shakers and one towel give 3 items costing 2 × shaker.point + towel.point.
        assertTrue(summary.toString(), summary.containsAll(listOf(shaker.name, towel.name, "Total items: 3", "Total points: ${2 * shaker.point + towel.point}")))

        click(R.id.btnProfileRedeemSummaryAddressEdit)
        current().requireView().findViewById<TextView>(R.id.edtProfileRedeemAddressNo)!!.text = "9"
        current().requireView().findViewById<TextView>(R.id.edtProfileRedeemAddressPostcode)!!.text = "10110"
        click(R.id.btnProfileRedeemAddressSave)
        click(R.id.btnProfileRedeemSummary)
        // The summary's confirm dialog. After its OK, a different AlertDialog shows the outcome,
        // and that dialog's OK leaves the screen with RESULT_OK.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog().let { it != confirm && it is AlertDialog } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The history screen is built fresh, so seeing both items there means it loaded them from
        // the server.
        val history = Robolectric.buildActivity(RedeemHistoryActivity::class.java).setup().get()
        waitFor { texts(history.window.decorView).containsAll(listOf(shaker.name, towel.name)) }
    }

    /** Opens the upload slip screen, picks a small image and taps Next. */
    private fun sendPickedSlip(): AppCompatActivity {
        val screen = Robolectric.buildActivity(UploadSlipActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragmentUploadSlip)!!
        val slip = java.io.File(screen.cacheDir, "slip.png")
        // Writes a real 2×2 PNG into the activity's cache directory.
        slip.outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = Uri.fromFile(slip)
        // Delivers the file Uri straight to the fragment with request code 1000, as a picked
        // image.
        fragment.onActivityResult(1000, Activity.RESULT_OK, Intent().setData(picked))
        fragment.requireView().findViewById<View>(R.id.btnUploadSlipNext)!!.performClick()
        return screen
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun uploadSlipSendsThePickedImage() {
        val ann = member("ann@x.com", "firstName" to "Ann")
        logIn(ann)
        sendPickedSlip()
        // Waits until the server has recorded slipPath on Ann's entry.
        waitFor { ann.has("slipPath") }
        assertTrue(ann["slipPath"].asString.isNotEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun uploadSlipRefusedByTheServerShowsItsMessageAndSendsNoSlip() {
        val ann = member("ann@x.com", "firstName" to "Ann")
        logIn(ann)
        // The upload replies through the server's ok envelope but with status 400 and a message,
        // so the refusal arrives in a normal response body, not as an HTTP error.
        app.server.route("API/BTC/UploadFile") {
            app.server.ok(mapOf("id" to 0, "name" to "", "path" to "", "url" to "")).apply {
                addProperty("status", 400)
                addProperty("message", "Image too large")
            }
        }
        val screen = sendPickedSlip()
        // Waits for a dialog fragment whose window shows the server's message.
        waitFor { screen.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.window?.decorView?.let { v -> "Image too large" in texts(v) } == true } }
        assertFalse(ann.has("slipPath"))
    }

    @Test
    fun itemListsAndParcelTrackingShowTheServersData() {
        // Ann has one score entry, one tracking number and one package with that same number.
        logIn(member("ann@x.com", "firstName" to "Ann", "scoreHistory" to listOf(mapOf("phaseId" to 2, "title" to "Run", "score" to 5)),
            "trackingList" to listOf("EF123456789TH"), "packagesList" to listOf(mapOf("trackingNo" to "EF123456789TH"))))
        member("bob@x.com", "firstName" to "Bob")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { texts(fragment.requireView()).contains("Bob") }
        // Runs the click, then builds the activity it started from the intent's class name with
        // that same intent, and returns its decor view for texts.
        fun opened(click: () -> Unit): View {
            click()
            val next = shadowOf(host).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get().window.decorView
        }
        assertTrue(texts(opened(fragment::onClickActivityListMoreButton)).contains("Run"))
        assertTrue(texts(opened(fragment::onClickTeamListMoreButton)).contains("Bob"))
        val tracking = opened(fragment::onClickTracking)
        // The tracking rows load after the screen opens, hence the wait. The second expected
        // string is the status text shown for that package.
        waitFor { texts(tracking).contains("EF123456789TH") }
        assertTrue(texts(tracking).toString(), texts(tracking).containsAll(listOf("EF123456789TH", "นำจ่ายสำเร็จ")))
    }
}
