/*
 * Exercises the user-detail registration wizard's view models and use cases against the in-process
 * stub server and the Koin graph that AppTestRule sets up for each test. Before every test, logIn
 * registers a member on the server and stores a token the server issued for it. Most tests then
 * fill the saved draft request through UserDetailRequestRepository, drive one view model, and wait
 * on its one-shot LiveData events with await. register submits the draft from the summary view
 * model. Checks later in the same test (id warning, mobile taken, shirt text quota) expect to see
 * that registration.
 */
package com.dalvirex.mybodytransform.userdetail

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.mybodytransform.userdetail.domain.repository.UserDetailRequestRepository
import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckMobileNoUseCase
import com.dalvirex.mybodytransform.userdetail.presentation.UserDetailViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.address.UserDetailAddressViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.competition.UserDetailSelectCompetitionViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.membertype.UserDetailSelectMemberTypeViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.policy.business.UserDetailBusinessPolicyViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.policy.testimonial.UserDetailTestimonialViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.shirtsize.UserDetailSelectShirtSizeViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.success.UserDetailSuccessViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.coach.UserDetailSelectCoachViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.herbalifeId.UserDetailHerbalifeIdViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.payment.UserDetailPaymentViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.payment.slip.UserDetailPaymentSlipViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.shirttext.UserDetailSelectShirtTextViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.summary.UserDetailSummaryViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.ticket.UserDetailTicketViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.userprofile.UserDetailProfileViewModel
import com.dalvirex.mybodytransform.userdetail.presentation.usertype.UserDetailSelectUserTypeViewModel
import com.dalvirex.mybodytransform.userdetail.usecase.DeleteUserDetailRequestUseCase
import com.dalvirex.testing.AppTestRule
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel
import com.dalvirex.mybodytransform.userdetail.domain.model.TicketTypeDomainModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.UserDetailApi

/**
 * The Robolectric runner supplies the application context, SharedPreferences and main Looper that
 * Koin's androidContext and await rely on.
 */
@RunWith(RobolectricTestRunner::class)
class UserDetailWizardTest {

    @get:Rule
    val rule = AppTestRule(NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules)

    /**
     * This is the same object put into the server's usersByEmail, so fields the server sets on
     * this member (such as isCurrentSeasonRegis) can be read here, as the payment and slip tests
     * do.
     */
    private lateinit var user: JsonObject
    /**
     * This is a getter rather than a stored value because JUnit builds the test instance before
     * the rule's before() starts Koin. Resolving the repository at construction would fail.
     */
    private val draft get() = rule.get<UserDetailRequestRepository>()

    @Before
    fun logIn() {
        // Every test runs logged in as this member unless it calls logInAs again.
        user = logInAs("wizard@example.com")
    }

    /**
     * Adds a member with id 7 to the server and stores the token issued for it under
     * USER_TOKEN_KEYS. registrationRulesAndErrors shows that requests authenticate with whatever
     * this preference holds.
     */
    private fun logInAs(email: String): JsonObject {
        val member = JsonObject().apply { addProperty("id", 7); addProperty("email", email) }
        rule.server.usersByEmail[email] = member
        rule.get<SharedPreferences>().edit().putString(SharePrefs.USER_TOKEN_KEYS, rule.server.issueToken(member)).commit()
        return member
    }

    /** Runs the main looper until a new event arrives (or gives up after about two seconds). */
    private fun <T> await(event: LiveData<SingleEvent<T>>): T? {
        // The idle call runs tasks posted to the main thread while requests run elsewhere. A null
        // return after all 200 rounds lets tests assert that no event came, as at the assertNull
        // checks.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // return it is a non-local return from await, allowed because repeat is inline, so the
            // loop stops at the first event content.
            event.value?.getContentIfNotHandled()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * ticketNo is the text before the first '-'; for example, "T1001-1" gives "T1001". roleType is
     * fixed at 1 and shirtText stays null unless given.
     */
    private fun fillDraft(ticket: String = "T1001-1", mobile: String = "0899999999", shirtText: String? = null) =
        draft.saveUserDetailRequest(UserDetailRequest(ticketId = ticket, ticketNo = ticket.substringBefore('-'), firstName = "Test",
            lastName = "User", mobileNo = mobile, herbalifeId = "HB001", roleType = 1, shirtText = shirtText))

    /**
     * submitUserDetail is a suspend call run to completion on the test thread. The result is then
     * whatever registerUser emits, or null when nothing arrives within the wait, which the error
     * cases check for.
     */
    private fun register() = rule.get<UserDetailSummaryViewModel>().run {
        runBlocking { submitUserDetail() }
        await(registerUser)
    }

    @Test
    fun everyWizardViewModelResolvesFromTheKoinLists() {
        // Each class is resolved through KoinJavaComponent and the instance discarded. The test
        // fails if any definition, or anything it depends on, is missing from the three module
        // lists.
        listOf(UserDetailViewModel::class, UserDetailTestimonialViewModel::class, UserDetailTicketViewModel::class,
            UserDetailSelectUserTypeViewModel::class, UserDetailHerbalifeIdViewModel::class, UserDetailProfileViewModel::class,
            UserDetailSelectMemberTypeViewModel::class, UserDetailSelectCoachViewModel::class, UserDetailSelectCompetitionViewModel::class,
            UserDetailSelectShirtSizeViewModel::class, UserDetailSelectShirtTextViewModel::class, UserDetailAddressViewModel::class,
            UserDetailSummaryViewModel::class, UserDetailBusinessPolicyViewModel::class, UserDetailPaymentViewModel::class,
            UserDetailPaymentSlipViewModel::class, UserDetailSuccessViewModel::class).forEach { KoinJavaComponent.get<Any>(it.java) }
    }

    @Test
    fun ticketCheckSavesAFreeTicketAndRejectsUsedAndUnknownOnes() {
        // The four checks share one view model and run in order. "T1001" is expected to go
        // straight on to user type selection. "T1002" is expected to offer a list of two tickets
        // instead.
        with(rule.get<UserDetailTicketViewModel>()) {
            checkTicketNoList("T1001")
            assertNotNull(await(navigateToSelectUserType))
            checkTicketNoList("T9001")
            assertNotNull(await(showDialogTicketUsed))
            checkTicketNoList("NOPE")
            assertNotNull(await(showDialogTicketNotFound))
            checkTicketNoList("T1002")
            assertEquals(2, await(showDialogTicketList)!!.size)
        }
        // The draft is expected to still hold the first, accepted ticket (id "T1001-1", number
        // "T1001", type 1) after the later rejected checks.
        with(draft.getUserDetailRequest()) {
            assertEquals(listOf("T1001-1", "T1001", 1), listOf(ticketId, ticketNo, ticketType))
        }
    }

    @Test
    fun memberIdCheckBranches() {
        // With false as the second argument, HB001 is found, HB002 gives the already-professional
        // dialog and an unknown id leads to type selection. With true, the unknown id gives a
        // non-empty not-have-id message instead.
        with(rule.get<UserDetailSelectUserTypeViewModel>()) {
            checkMemberId("HB001", false)
            assertNotNull(await(navigateToProfile))
            // The found member's mobile number and first name are expected to be copied into the
            // draft along with the id.
            assertEquals(listOf("HB001", "0811111111", "สมหญิง"), draft.getUserDetailRequest().run { listOf(herbalifeId, mobileNo, firstName) })
            checkMemberId("HB002", false)
            assertNotNull(await(showDialogAlreadyProfessional))
            checkMemberId("UNKNOWN", false)
            assertNotNull(await(navigateToSelectType))
            checkMemberId("UNKNOWN", true)
            assertTrue(await(showDialogNotHaveId)!!.isNotEmpty())
        }
    }

    @Test
    fun herbalifeIdCheckFindsKnownAndWarnsRegisteredIds() {
        val viewModel = rule.get<UserDetailHerbalifeIdViewModel>()
        viewModel.checkHerbalifeId("HB001")
        assertEquals("HB001", await(viewModel.checkState)!!.id)
        viewModel.checkHerbalifeId("UNKNOWN")
        assertNotNull(await(viewModel.serverError))
        // After a registration whose draft carries HB001, checking that same id again is expected
        // to warn rather than give a check state.
        fillDraft()
        assertNotNull(register())
        viewModel.checkHerbalifeId("HB001")
        assertNotNull(await(viewModel.showDialogWarningRegis))
    }

    @Test
    fun coachIdCheck() {
        // An unknown coach is still reported through checkState, with isFound false, not as an
        // error; a found one carries its team id.
        with(rule.get<UserDetailSelectCoachViewModel>()) {
            checkHerbalifeId("C001")
            await(checkState)!!.run { assertTrue(isFound); assertEquals("TEAM1", teamId) }
            checkHerbalifeId("C999")
            assertFalse(await(checkState)!!.isFound)
        }
    }

    @Test
    fun mobileNumberAndShirtTextQuotaAreTakenByARegistration() = runBlocking {
        val checkMobile = rule.get<CheckMobileNoUseCase>()
        // The use case's data is the string "false" before registration and "true" after, so it
        // reports whether the number is already taken.
        assertEquals("false", (checkMobile(CheckMobileNoUseCase.Params("0899999999")) as Result.Success).data.data)
        val shirtText = rule.get<UserDetailSelectShirtTextViewModel>()
        // The first save of "GO" succeeds. After a registration carrying "GO", the same text is
        // expected to give the quota-full dialog.
        shirtText.saveShirtText("GO")
        assertNotNull(await(shirtText.saveState))
        fillDraft(shirtText = "GO")
        assertNotNull(register())
        assertEquals("true", (checkMobile(CheckMobileNoUseCase.Params("0899999999")) as Result.Success).data.data)
        shirtText.saveShirtText("GO")
        assertNotNull(await(shirtText.showDialogQuotaFull))
    }

    @Test
    fun draftIsSavedReadBackAndDeleted() = runBlocking {
        fillDraft()
        val copy = draft.getUserDetailRequest()
        // Fields fillDraft does not set keep the UserDetailRequest defaults, so the read-back copy
        // equals a freshly built request.
        assertEquals(UserDetailRequest(ticketId = "T1001-1", ticketNo = "T1001", firstName = "Test", lastName = "User",
            mobileNo = "0899999999", herbalifeId = "HB001", roleType = 1), copy)
        // The delete use case takes Unit. Afterwards the repository is expected to return a
        // request equal to the default one.
        rule.get<DeleteUserDetailRequestUseCase>()(Unit)
        assertEquals(UserDetailRequest(), draft.getUserDetailRequest())
    }

    @Test
    fun draftAdapterWritesAndReadsTheServerNames() {
        val request = UserDetailRequest(herbalifeId = "HB001", firstName = "A", mobileNo = "08", postcode = "10110", ticketType = 2,
            userType = UserDetailRequest.UserType.PC, shippingFlag = true, roleTypeList = listOf(RoleTypeDomainModel.RoleTypeInfo(1, "r")),
            ticketList = listOf(TicketTypeDomainModel.Item(1, "t")))
        val gson = rule.get<Gson>()
        // Serialising with the Gson from Koin must use the server's names, for example postcode as
        // post_code and ticketType as ticket_type_id. asString renders the number 2 and the
        // boolean true as "2" and "true".
        val json = gson.toJson(request)
        with(JsonParser.parseString(json).asJsonObject) {
            assertEquals(listOf("HB001", "A", "08", "10110", "2", "true"),
                listOf("herbalife_id", "firstname", "mobile_no", "post_code", "ticket_type_id", "shipping_flag").map { get(it).asString })
        }
        // The round trip checks that the same names are read back, including the enum and both
        // lists.
        assertEquals(request, gson.fromJson(json, UserDetailRequest::class.java))
    }

    @Test
    fun registerInfoAndCurrentPhaseFillTheDraft() {
        with(rule.get<UserDetailViewModel>()) {
            getUserRegisterInfo()
            assertNotNull(await(getCurrentPhase))
        }
        // Fetching the register info and current phase is expected to put the logged-in member's
        // email and phase 2 into the draft.
        assertEquals(listOf("wizard@example.com", 2), draft.getUserDetailRequest().run { listOf(email, phase) })
    }

    @Test
    fun profileIsSavedOnlyWhenTheServerValidatesIt() {
        fillDraft()
        val profile = rule.get<UserDetailProfileViewModel>()
        // The first profile save, with an id, is accepted and sets the draft's competitionTypeId
        // to 1.
        profile.saveUserDetailProfileRequest("HB002", "Pro", "Member", "pro@example.com", "0877777777", "M", "180", "1990-01-01", "TH", 36)
        assertNotNull(await(profile.saveState))
        assertEquals(1, draft.getUserDetailRequest().competitionTypeId)
        assertNotNull(register())
        // This replaces the stored token, so later requests act for the new member, while user
        // still refers to the first one.
        logInAs("other@example.com")
        fillDraft(ticket = "T1002-1")
        // The second member reuses the mobile number and sends no id, and is expected to get no
        // saveState event at all.
        profile.saveUserDetailProfileRequest(null, "Other", "One", "other@example.com", "0877777777", "F", "160", "1991-01-01", "TH", 35)
        assertNull(await(profile.saveState))
    }

    @Test
    fun paymentRegistersOnlyOnceTheOrderIsPaid() {
        fillDraft()
        val payment = rule.get<UserDetailPaymentViewModel>()
        payment.getUserDetailRequest()
        // Paying with a card token first leaves the order pending and the member unregistered.
        payment.reqToPay("tokn_test")
        assertEquals("Payment pending", await(payment.payPending))
        assertFalse(user.has("isCurrentSeasonRegis"))
        // Only after the stub server marks the order paid does the order check register the member
        // and store the order number in the draft.
        UserDetailApi.markPaid(rule.server, payment.getOrderNo())
        payment.checkOmiseOrderNo()
        assertNotNull(await(payment.registerUserState))
        assertTrue(user.get("isCurrentSeasonRegis").asBoolean)
        assertEquals(payment.getOrderNo(), draft.getUserDetailRequest().omiseOrderNo)
    }

    @Test
    fun slipRegistrationSendsTheSlipPath() {
        fillDraft()
        val slip = rule.get<UserDetailPaymentSlipViewModel>()
        // The path given is expected both to register the member and to be kept in the draft's
        // slipPath.
        slip.registerUser("files/slip.jpg")
        assertNotNull(await(slip.registerUserState))
        assertTrue(user.get("isCurrentSeasonRegis").asBoolean)
        assertEquals("files/slip.jpg", draft.getUserDetailRequest().slipPath)
    }

    @Test
    fun registrationRulesAndErrors() {
        fillDraft(ticket = "T9001-1")
        // A used ticket and an unknown ticket must each end with no registerUser event within the
        // wait.
        assertNull(register())
        fillDraft(ticket = "NOPE-1")
        assertNull(register())
        // Overwriting the preference swaps in a token the server never issued, so the next
        // submission is expected to emit invalidToken rather than a result.
        rule.get<SharedPreferences>().edit().putString(SharePrefs.USER_TOKEN_KEYS, "bad").commit()
        val summary = rule.get<UserDetailSummaryViewModel>()
        runBlocking { summary.submitUserDetail() }
        assertNotNull(await(summary.invalidToken))
    }
}
