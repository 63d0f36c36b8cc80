/*
 * Checks the home view models, built from the full home Koin lists, against the rule's server.
 * Before each test a user with 1000 points is logged in, and tests that need tickets log in a
 * member from member() over it. View-model calls that return a Job are awaited with done(), which
 * idles the main looper until the job ends. LiveData events are read with peekContent().
 */
package com.dalvirex.mybodytransform.home

import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadViewModel
import com.dalvirex.mybodytransform.home.presentation.news.NewsViewModel
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.summary.ProfileRedeemSummaryViewModel
import com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory.RedeemHistoryViewModel
import com.dalvirex.mybodytransform.home.presentation.workout.WorkoutViewModel
import com.dalvirex.mybodytransform.home.presentation.workout.detail.WorkoutDetailViewModel
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.testing.AppTestRule
import com.google.gson.JsonObject
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeViewModelsTest {

    @get:Rule
    val app = AppTestRule(
        NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules,
        HomeModules.getModules(), HomeAppModules.modules
    )

    /**
     * Runs before every test. The news, workout and redeem tests therefore act as this points-only
     * user, while the others log in again over it.
     */
    @Before
    fun logIn() = logIn(JsonObject().apply { addProperty("points", 1000) })

    private fun logIn(user: JsonObject) = runBlocking {
        app.get<SaveTokenUseCase>()(app.server.issueToken(user))
        // Unit keeps the return type Unit, so the @Before expression-body function compiles to
        // void, as JUnit requires.
        Unit
    }

    /**
     * The email is m plus the ticket count. For example, member(1, 2) is m2@x with ticket id 1 of
     * type 1 and id 2 of type 2, and member() is m0@x with no tickets.
     */
    private fun member(vararg tickets: Int) = app.server.gson.toJsonTree(mapOf(
        "email" to "m${tickets.size}@x", "id" to "u1", "firstName" to "Ann", "competitionType" to 1, "gender" to "F",
        "tickets" to tickets.mapIndexed { i, type -> mapOf("id" to i + 1, "ticketType" to type) }
    )).asJsonObject.also { app.server.usersByEmail[it["email"].asString] = it }

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 200 times, idling the looper and sleeping 10 ms while done() is false. It
        // returns quietly when the limit is reached, and the following asserts then decide the
        // outcome.
        repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
    }

    /** The jobs resume on the main looper, which is this thread. */
    private fun Job.done() {
        // isActive turns false once the job completes or is cancelled, so either ends the loop.
        while (isActive) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    @Test
    fun homeLoadsTheActivePhaseMemberChangesPackageAndLogsOut() {
        // The member has tickets of type 1 and 2. Loading is expected to report phase 2, ticket
        // type 1 and two unread news.
        logIn(member(1, 2))
        val home = app.get<HomeViewModel>()
        waitFor { home.userInfo.value != null }
        assertEquals(2, home.phaseChange.value!!.peekContent())
        assertEquals(1, home.userTicketChange.value!!.peekContent())
        assertTrue(home.refreshUserTicket.value != null)
        home.getNewsUnreadAmount().done()
        assertEquals(2, home.updateNewsUnreadAmount.value!!.peekContent())

        // Suspend calls are launched in viewModelScope so done() can drive them on the main
        // looper. changeUserTicket(1) is expected to report package 2 and select the second
        // ticket.
        home.viewModelScope.launch { home.changeUserTicket(1) }.done()
        assertEquals(2, home.showChangePackage.value)
        assertEquals(listOf(false, true), home.userInfoDomainModel.tickets.map { it.isSelected })

        home.viewModelScope.launch { home.logout() }.done()
        assertTrue(home.logoutState.value != null)
        assertEquals("", runBlocking { (app.get<GetTokenUseCase>()() as Result.Success).data })
    }

    @Test
    fun homeOffersLogoutToAMemberWithoutTicket() {
        logIn(member())
        val home = app.get<HomeViewModel>()
        // A member without tickets gets the not-registered dialog event, and userInfo stays null.
        waitFor { home.showDialogNotRegis.value != null }
        assertEquals(null, home.userInfo.value)
    }

    @Test
    fun bodyInformationIsKeptAsDraftThenSentAndProfileShowsPayment() {
        logIn(member(1))
        val upload = app.get<InformationUploadViewModel>().apply { getEventDetail("E1").done() }
        assertEquals(false, upload.isSubmitEnabled.value)
        // Every item of every section gets an image, which enables submit. A new view model for
        // the same event finds the draft, submits it, and a third instance reports isResubmit.
        upload.eventDetail.value!!.sections.forEach { cate ->
            cate.items.forEach { upload.setImage(cate.id, it.typeId, "50", "https://example.invalid/${it.typeId}.jpg") }
        }
        assertEquals(true, upload.isSubmitEnabled.value)
        // A screen opened again finds the draft.
        val again = app.get<InformationUploadViewModel>().apply { getEventDetail("E1").done() }
        assertEquals(true, again.isSubmitEnabled.value)
        again.addEventDetail("E1").done()
        assertTrue(again.submitSuccessMessage.value != null)
        assertTrue(app.get<InformationUploadViewModel>().apply { getEventDetail("E1").done() }.isResubmit())

        val profile = app.get<ProfileViewModel>().apply { refresh("th").done() }
        assertTrue(profile.userInfoUiModelLiveData.value!!.peekContent().any { it is UserInfoUiModel.PaymentUiModel })
    }

    @Test
    fun newsAndWorkoutListsOpenTheirDetail() {
        val news = app.get<NewsViewModel>().apply { getNewsList().done() }
        val first = news.getState.value!!.peekContent().items.first()
        val detail = app.get<NewsDetailViewModel>().apply { getNewsDetail(first.newsId).done() }
        assertEquals(first.title, detail.showContent.value!!.peekContent().title)

        val workouts = app.get<WorkoutViewModel>().apply { getWorkoutList().done() }
        val workout = app.get<WorkoutDetailViewModel>()
        // initWorkoutDetail is awaited before loadWorkoutDetail. Both the url and the token are
        // then expected to be non-empty.
        workout.initWorkoutDetail().done()
        workout.loadWorkoutDetail(workouts.getState.value!!.peekContent().workouts.first().id).done()
        assertTrue(workout.state.value!!.peekContent().url.isNotEmpty())
        assertTrue(workout.token.isNotEmpty())
    }

    @Test
    fun redeemChecksPointsThenRedeemsIntoHistory() {
        val redeem = app.get<ProfileRedeemViewModel>().apply { getRedeemList().done() }
        val items = redeem.getRedeemList.value!!.peekContent().redeemInfos
        val summary = app.get<ProfileRedeemSummaryViewModel>()
        // Pairs items with quantities by position and drops zeros: cart(2, 1) is two of the first
        // item and one of the second. zip stops at the shorter list.
        fun cart(vararg quantities: Int) = ArrayList(items.zip(quantities.toList()) { it, q ->
            GetCartRedeemRequest.CartRedeem(it.id, it.name, it.imageUrl, it.point, q)
        }.filter { it.quantity > 0 })
        fun order(cart: ArrayList<GetCartRedeemRequest.CartRedeem>) =
            summary.checkRedeem(CheckRedeemRequest(cart), GetCartRedeemRequest(cart, "1", "Road", "Sub", "District", "10110", "Bangkok")).done()

        // 2 shakers and a towel cost more than the member's points: nothing is redeemed.
        order(cart(2, 1))
        assertTrue(summary.showRedeemErrorDialog.value!!.peekContent().isNotEmpty())
        assertEquals(null, summary.showSuccessDialog.value)

        order(cart(1, 0))
        // Idles the looper up to 50 times, 20 ms apart, until the success dialog event appears.
        repeat(50) { if (summary.showSuccessDialog.value == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(Status.SUCCESS, summary.loadingState.value!!.peekContent())
        assertTrue(summary.showSuccessDialog.value != null)

        val history = app.get<RedeemHistoryViewModel>().apply { getRedeemHistory().done() }
        // History must hold exactly one entry, the first item, because the earlier order redeemed
        // nothing.
        assertEquals(items.first().name, history.showRedeemHistory.value!!.peekContent().items.single().name)
    }
}
