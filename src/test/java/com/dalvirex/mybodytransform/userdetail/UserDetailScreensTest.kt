/*
 * Before each test, a fresh user is created on the stub server and given a token. The test then
 * starts UserDetailActivity and waits until the wizard has loaded its register info. From there it
 * either walks the navigation graph by typing into and clicking the real views, or jumps straight
 * to one destination with a prepared draft. Every step is checked through the NavController's
 * current destination, the dialogs shown on the screen's child fragment manager, and the draft
 * held by UserDetailRequestRepository. Server answers are posted to the main looper, so each click
 * that calls the server is followed by waitUntil.
 */
package com.dalvirex.mybodytransform.userdetail

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import cardform.CardFormActivity
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.mybodytransform.home.HomeActivity
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.dalvirex.mybodytransform.userdetail.presentation.UserDetailActivity
import com.dalvirex.testing.AppTestRule
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.UserDetailApi
import java.io.File
import java.util.Base64

/** The wizard's screens, step by step, from UserDetailActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class UserDetailScreensTest {

    /**
     * The home modules are loaded as well, so that the summary test can open HomeActivity after
     * registering.
     */
    @get:Rule
    val rule = AppTestRule(NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules,
        HomeModules.getModules(), HomeAppModules.modules)

    private lateinit var user: JsonObject
    private lateinit var nav: NavController
    private lateinit var host: NavHostFragment
    /**
     * The getter goes through rule.get on every access; the screens write into this draft.
     */
    private val draft get() = rule.get<UserDetailRequestRepository>()
    /**
     * A fully filled draft for the steps after the profile, so the summary, policy and payment
     * tests can start directly on their own screen.
     */
    private val complete = UserDetailRequest(ticketId = "T1001-1", ticketNo = "T1001", firstName = "Test", lastName = "User",
        mobileNo = "0899999999", herbalifeId = "HB001", roleType = 1, phase = 2)

    @Before
    fun logIn() {
        // The user record holds only an id and an email; it is put straight into the server's map.
        user = JsonObject().apply { addProperty("id", 8); addProperty("email", "screens@example.com") }
        rule.server.usersByEmail["screens@example.com"] = user
        // commit writes the token synchronously, so it is already stored when the activity starts
        // and reads it.
        rule.get<SharedPreferences>().edit().putString(SharePrefs.USER_TOKEN_KEYS, rule.server.issueToken(user)).commit()
    }

    /** Starts the wizard; once it has stored the server's register info and phase, the given draft replaces it. */
    private fun start(request: UserDetailRequest? = null) {
        // setup takes the activity through create, start and resume, so the nav host and its first
        // screen exist before the lookups below.
        val activity = Robolectric.buildActivity(UserDetailActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentUserDetail) as NavHostFragment
        nav = host.navController
        // If phase never arrives within waitUntil's limit, assertTrue fails the test before any
        // draft is saved.
        assertTrue(waitUntil { draft.getUserDetailRequest().phase != null })
        request?.let { draft.saveUserDetailRequest(it) }
    }

    /**
     * The !! fails the test if the nav host has no primary fragment yet.
     */
    private val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * Skips the earlier steps; the single idle lets the new fragment create its view before it is
     * returned.
     */
    private fun open(destination: Int): Fragment {
        nav.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Idles the main looper while the server answers, until the check holds (about three seconds at most). */
    private fun waitUntil(check: () -> Boolean): Boolean {
        // 300 rounds, each with a 10 ms sleep, is where the three-second bound comes from.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * The failure message names the expected destination's resource, so it is clear which step was
     * not reached.
     */
    private fun assertLandsOn(destination: Int) =
        assertTrue("expected ${host.resources.getResourceName(destination)}", waitUntil { nav.currentDestination?.id == destination })

    /**
     * Looks for dialogs among the screen's child fragments and takes the last, which is the
     * newest; returns null while none is shown.
     */
    private fun dialog(fragment: Fragment): DialogFragment? = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    private fun assertDialogShown(fragment: Fragment) = assertTrue(waitUntil { dialog(fragment) != null })

    /**
     * Both helpers throw NullPointerException if the id is not in the screen's view, which shows
     * at once when the test is on the wrong screen.
     */
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id)!!.setText(text)

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    @Test
    fun testimonialAndTicketStepsLeadToUserType() {
        start()
        with(screen) {
            // Both consent boxes must be ticked before Next is pressed.
            requireView().findViewById<CheckBox>(R.id.checkBoxUserDetailTestimonial)!!.isChecked = true
            requireView().findViewById<CheckBox>(R.id.checkBoxUserDetailTestimonial2)!!.isChecked = true
            click(R.id.btnUserDetailTestimonialNext)
        }
        assertLandsOn(R.id.userDetailTicketFragment)
        val ticket = screen
        ticket.type(R.id.edtUserDetailTicketNo, "T9001")
        ticket.click(R.id.btnUserDetailTicketNext)
        // An unknown ticket number shows a dialog and keeps the user on the ticket step.
        assertDialogShown(ticket)
        assertEquals(R.id.userDetailTicketFragment, nav.currentDestination!!.id)
        ticket.type(R.id.edtUserDetailTicketNo, "T1001")
        ticket.click(R.id.btnUserDetailTicketNext)
        assertLandsOn(R.id.userDetailSelectUserTypeFragment)
        // The known number moves on and stores the ticket id from the server, here T1001-1 for
        // T1001.
        assertEquals("T1001-1", draft.getUserDetailRequest().ticketId)
    }

    @Test
    fun userTypeChecksTheMemberIdAndRejectsAProfessional() {
        // This step needs only the ticket fields and ticketType in the draft.
        start(UserDetailRequest(ticketId = "T1001-1", ticketNo = "T1001", ticketType = 1))
        val userType = open(R.id.userDetailSelectUserTypeFragment)
        userType.click(R.id.btnUserDetailSelectUserTypeMember)
        // HB002 must be refused with a dialog; HB001 must then lead to the profile and be stored
        // together with UserType.MEMBER.
        userType.type(R.id.edtUserDetailSelectUserTypeHerbalifeId, "HB002")
        userType.click(R.id.btnUserDetailSelectUserTypeNext)
        assertDialogShown(userType)
        userType.type(R.id.edtUserDetailSelectUserTypeHerbalifeId, "HB001")
        userType.click(R.id.btnUserDetailSelectUserTypeNext)
        assertLandsOn(R.id.userDetailProfileFragment)
        assertEquals(listOf("HB001", UserDetailRequest.UserType.MEMBER), draft.getUserDetailRequest().run { listOf(herbalifeId, this.userType) })
    }

    @Test
    fun newMemberIsOfferedTeamAndCoachAndGoesOnToTheCoachStep() {
        start()
        with(open(R.id.userDetailTicketFragment)) {
            type(R.id.edtUserDetailTicketNo, "T1001")
            click(R.id.btnUserDetailTicketNext)
        }
        assertLandsOn(R.id.userDetailSelectUserTypeFragment)
        with(screen) {
            click(R.id.btnUserDetailSelectUserTypeMember)
            // With HB7788 the wizard goes to the member type step instead of the profile, where
            // both Team and Coach must be visible.
            type(R.id.edtUserDetailSelectUserTypeHerbalifeId, "HB7788")
            click(R.id.btnUserDetailSelectUserTypeNext)
        }
        assertLandsOn(R.id.userDetailSelectTypeFragment)
        with(screen) {
            val buttons = listOf(R.id.btnUserDetailSelectMemberTypeTeam, R.id.btnUserDetailSelectMemberTypeCoach)
            assertTrue(buttons.all { requireView().findViewById<View>(it)!!.visibility == View.VISIBLE })
            click(R.id.btnUserDetailSelectMemberTypeTeam)
            click(R.id.btnUserDetailSelectMemberTypeNext)
        }
        assertLandsOn(R.id.userDetailSelectMemberFragment)
    }

    @Test
    fun memberTypeAndCoachStepsLeadToProfile() {
        // The draft offers one role type, with value 1; picking Team must store roleType 1.
        start(UserDetailRequest(userType = UserDetailRequest.UserType.MEMBER, roleTypeList = listOf(RoleTypeDomainModel.RoleTypeInfo(1))))
        val memberType = open(R.id.userDetailSelectTypeFragment)
        memberType.click(R.id.btnUserDetailSelectMemberTypeTeam)
        memberType.click(R.id.btnUserDetailSelectMemberTypeNext)
        assertLandsOn(R.id.userDetailSelectMemberFragment)
        assertEquals(1, draft.getUserDetailRequest().roleType)
        val coach = screen
        // An unknown coach id must show a dialog.
        coach.type(R.id.edtUserDetailSelectCoachID, "C999")
        coach.click(R.id.btnUserDetailSelectCoachNext)
        assertDialogShown(coach)
        // Dismissing and idling removes this dialog, otherwise assertDialogShown below would find
        // it and pass at once.
        dialog(coach)!!.dismiss(); shadowOf(Looper.getMainLooper()).idle()
        coach.type(R.id.edtUserDetailSelectCoachID, "C001")
        coach.click(R.id.btnUserDetailSelectCoachNext)
        assertDialogShown(coach)
        // The known coach id shows a confirming dialog; its positive button must lead to the
        // profile with the coach, team and name filled from the server.
        dialog(coach)!!.dialog!!.findViewById<View>(android.R.id.button1)!!.performClick()
        assertLandsOn(R.id.userDetailProfileFragment)
        with(draft.getUserDetailRequest()) { assertEquals(listOf("C001", "TEAM1", "Coach One"), listOf(coachId, teamId, memberFullName)) }
    }

    @Test
    fun profileShirtSizeAndAddressStepsLeadToSummary() {
        start(UserDetailRequest(ticketId = "T1001-1", ticketNo = "T1001", herbalifeId = "HB001", roleType = 1))
        with(open(R.id.userDetailProfileFragment)) {
            // All profile fields are typed; the age text must end up in the draft as the number
            // 36.
            listOf(R.id.edtUserDetailProfileFirstName to "Test", R.id.edtUserDetailProfileLastName to "User",
                R.id.edtUserDetailProfileEmail to "screens@example.com", R.id.edtUserDetailProfileMobileNo to "0899999999",
                R.id.edtUserDetailProfileGender to "F", R.id.edtUserDetailProfileHeight to "160",
                R.id.edtUserDetailProfileBirthDate to "1990-01-01", R.id.edtUserDetailProfileNationality to "TH",
                R.id.edtUserDetailProfileAge to "36").forEach { (id, text) -> type(id, text) }
            click(R.id.btnUserDetailProfileNext)
        }
        assertLandsOn(R.id.userDetailSelectShirtSizeFragment)
        assertEquals(listOf("Test", "0899999999", 36), draft.getUserDetailRequest().run { listOf(firstName, mobileNo, age) })
        with(screen) {
            type(R.id.edtUserDetailSelectShirtSize, "L")
            click(R.id.btnUserDetailSelectShirtSizeNext)
        }
        assertLandsOn(R.id.userDetailAddressFragment)
        // The shirt gender is taken from the profile's gender field and the size from this step.
        assertEquals(listOf("F", "L"), draft.getUserDetailRequest().run { listOf(shirtGender, shirtSize) })
        with(screen) {
            type(R.id.edtUserDetailAddressHouseNo, "9/1")
            // The province picker is an AlertDialog list; clicking position 1 must store the entry
            // checked below.
            click(R.id.tvUserDetailAddressProvince)
            assertDialogShown(this)
            (dialog(this)!!.dialog as AlertDialog).listView.performItemClick(null, 1, 1)
            type(R.id.edtUserDetailAddressPostcode, "50000")
            click(R.id.btnUserDetailAddressNext)
        }
        assertLandsOn(R.id.userDetailSummaryFragment)
        assertEquals(listOf("9/1", "เชียงใหม่", "50000"), draft.getUserDetailRequest().run { listOf(houseNo, province, postcode) })
    }

    @Test
    fun refusedProfileEndsTheLoadingWithTheServersMessage() {
        start(UserDetailRequest(ticketId = "T1001-1", ticketNo = "T1001", herbalifeId = "HB001", roleType = 1))
        with(open(R.id.userDetailProfileFragment)) {
            // Only first and last name are typed, so the server refuses the profile.
            type(R.id.edtUserDetailProfileFirstName, "Test")
            type(R.id.edtUserDetailProfileLastName, "User")
            click(R.id.btnUserDetailProfileNext)
        }
        // The refusal is shown on the activity's fragment manager, not on the screen's, and it
        // must be the only dialog fragment there.
        val dialogs = host.requireActivity().supportFragmentManager
        assertTrue(waitUntil { dialogs.fragments.any { it is DialogFragment } })
        val alert = dialogs.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        assertEquals("First name, last name and mobile number are required", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No other shown dialog, such as a loading one, may still be showing next to the alert.
        assertTrue(ShadowDialog.getShownDialogs().none { it != alert && it.isShowing })
    }

    @Test
    fun summaryRegistersAndHomeOpensWithTheTicketOfThePhase() {
        start(complete)
        // Registering from the summary must set isCurrentSeasonRegis on the same JsonObject the
        // server holds.
        open(R.id.userDetailSummaryFragment).click(R.id.btnUserDetailSummaryNext)
        assertLandsOn(R.id.userDetailSuccessFragment)
        assertTrue(user.get("isCurrentSeasonRegis").asBoolean)
        // Firebase is initialised through its content provider before HomeActivity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The pager gets its adapter once the user info has loaded; the tickets must then carry
        // only the draft's phase, 2, as their type.
        assertTrue(waitUntil { home.findViewById<ViewPager>(R.id.viewPagerHome)!!.adapter != null })
        assertEquals(listOf(2), home.viewModel.userInfoDomainModel.tickets.map { it.ticketType })
    }

    @Test
    fun businessPolicyAcceptedRegistersAndShowsSuccess() {
        start(complete)
        // Accepting the business policy must register the user in the same way as the summary
        // does.
        open(R.id.userDetailBusinessPolicyFragment).click(R.id.btnUserDetailBusinessPolicyNext)
        assertLandsOn(R.id.userDetailSuccessFragment)
        assertTrue(user.get("isCurrentSeasonRegis").asBoolean)
    }

    @Test
    fun paymentByCardWaitsForTheBillingServiceThenRegisters() {
        start(complete)
        val payment = open(R.id.userDetailPaymentFragment)
        // Card payment starts CardFormActivity for a result, and that result is faked with a card
        // token.
        payment.click(R.id.btnUserDetailPaymentCreditCard)
        shadowOf(Looper.getMainLooper()).idle()
        val cardForm = shadowOf(payment.requireActivity()).nextStartedActivityForResult
        assertEquals(CardFormActivity::class.java.name, cardForm.intent.component!!.className)
        shadowOf(payment.requireActivity()).receiveResult(cardForm.intent, Activity.RESULT_OK, Intent().putExtra(CardFormActivity.EXTRA_TOKEN, "tokn_test"))
        // While the server has not marked the order as paid, a dialog is shown and the wizard
        // stays on the payment step.
        assertDialogShown(payment)
        assertEquals(R.id.userDetailPaymentFragment, nav.currentDestination!!.id)
        // Marks as paid the order number the draft holds; tapping again then lets the registration
        // finish.
        UserDetailApi.markPaid(rule.server, draft.getOmiseOrderNo())
        payment.click(R.id.btnUserDetailPaymentCreditCard)
        assertLandsOn(R.id.userDetailSuccessFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun paymentSlipUploadsThePickedImageAndRegisters() {
        // The test runs in native graphics mode, where Robolectric decodes real image bytes.
        start(complete)
        open(R.id.userDetailPaymentFragment).click(R.id.btnUserDetailPaymentSlip)
        assertLandsOn(R.id.userDetailPaymentSlipFragment)
        with(screen) {
            pickSlipImage()
            click(R.id.btnUserDetailPaymentSlipNext)
        }
        assertLandsOn(R.id.userDetailSuccessFragment)
        // After the upload, the draft must hold a non-empty slipPath.
        assertTrue(draft.getUserDetailRequest().slipPath!!.isNotEmpty())
    }

    /** The gallery's answer with a one-pixel PNG. */
    private fun Fragment.pickSlipImage() {
        val image = File.createTempFile("slip", ".png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))
        }
        // Skips the gallery by handing the image straight to onActivityResult with request code
        // 1000 and RESULT_OK.
        onActivityResult(1000, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRemovedSlipImageIsNotUploaded() {
        start(complete)
        open(R.id.userDetailPaymentSlipFragment)
        with(screen) {
            pickSlipImage()
            // The image is removed after being picked, so Next runs with no image.
            click(R.id.btnUserDetailPaymentSlipRemove)
            click(R.id.btnUserDetailPaymentSlipNext)
        }
        // Without a slip image the user is asked for one and nothing is registered.
        assertTrue(waitUntil { screen.requireActivity().supportFragmentManager.fragments.any { it is DialogFragment } })
        // Staying on the slip step with a null slipPath shows that the removed image was neither
        // uploaded nor kept in the draft.
        assertEquals(R.id.userDetailPaymentSlipFragment, nav.currentDestination!!.id)
        assertEquals(null, draft.getUserDetailRequest().slipPath)
    }
}
