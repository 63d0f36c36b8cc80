/*
 * Exercises the home feature's use cases end to end. The use cases are built by hand, while the
 * repositories and the home service come from a Koin module layered on the network and
 * presentation modules against the stub server that AppTestRule owns. login seeds a stub user with
 * 1000 points and saves a token for it, so each test after that call is authenticated. The run
 * helper unwraps a Success and fails on anything else. The tests cover events and their detail,
 * result calculation and download, activities, news read state, workouts, redeem checks, orders
 * and history, the redeem UI mappers, a Gson round trip and error mapping.
 */
package com.dalvirex.mybodytransform.home

import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.data.ErrorModel.ErrorType
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.BaseUseCase
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.mybodytransform.home.data.model.ActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddEventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.CalculateEventRequest
import com.dalvirex.mybodytransform.home.data.model.CheckRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.EventDetailRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest.CartRedeem
import com.dalvirex.mybodytransform.home.data.model.RedeemListRequest
import com.dalvirex.mybodytransform.home.data.repository.ActivityRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.EventRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.NewsRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.UserInfoRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.WorkoutRepositoryImpl
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemCartItemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.repository.ActivityRepository
import com.dalvirex.mybodytransform.home.domain.repository.EventRepository
import com.dalvirex.mybodytransform.home.domain.repository.NewsRepository
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.repository.WorkoutRepository
import com.dalvirex.mybodytransform.home.domain.usecase.*
import com.dalvirex.testing.AppTestRule
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class HomeContentTest {

    /**
     * Only the home data layer is declared here; every get() resolves the remaining constructor
     * arguments from the modules the rule loads, so argument counts must match what those modules
     * provide.
     */
    private val contentModule = module {
        single { get<Retrofit>().create(HomeService::class.java) }
        single<EventRepository> { EventRepositoryImpl(get(), get(), get()) }
        single<UserInfoRepository> { UserInfoRepositoryImpl(get(), get(), get(), get()) }
        single<ActivityRepository> { ActivityRepositoryImpl(get()) }
        single<NewsRepository> { NewsRepositoryImpl(get(), get(), get()) }
        single<WorkoutRepository> { WorkoutRepositoryImpl(get(), get(), get()) }
    }

    @get:Rule
    val rule = AppTestRule(NetWorkModules.modules, PresentationModules.modules, listOf(contentModule))

    private fun login() = runBlocking {
        // The user record goes straight into the stub's map and the token is issued for it, which
        // is why the redeem test starts at 1000 points.
        val user = JsonObject().apply { addProperty("email", "m@x.th"); addProperty("points", 1000) }
        rule.server.usersByEmail["m@x.th"] = user
        rule.get<SaveTokenUseCase>().invoke(rule.server.issueToken(user))
    }

    /**
     * Casting to Success makes any Failure throw, so a test stops where the call failed.
     */
    private fun <P, T> BaseUseCase<P, T>.run(params: P): T = runBlocking { (invoke(params) as Result.Success).data }

    /**
     * Photo path sent for events and activities; tests expect it back unchanged.
     */
    private val path = "http://127.0.0.1/files/1/photo.jpg"

    /**
     * Sends event E1 with four categories in the order 1, 3, 2, 4, where category 4 holds three
     * photo slots with type ids 20 to 22. With withPhotos false all three slots are empty, which
     * the calculation rejects as incomplete.
     */
    private fun fillEvent(weight: String = "80", withPhotos: Boolean = true) =
        AddEventDetailUseCase(rule.get(), rule.get()).run(AddEventDetailUseCase.Params(AddEventDetailRequest("E1", listOf(
            AddEventDetailRequest.DataCate(1, listOf(AddEventDetailRequest.DataType(1, weight, ""))),
            AddEventDetailRequest.DataCate(3, listOf(AddEventDetailRequest.DataType(31, "25", ""))),
            AddEventDetailRequest.DataCate(2, listOf(AddEventDetailRequest.DataType(25, "70", ""))),
            AddEventDetailRequest.DataCate(4, (20..22).map { AddEventDetailRequest.DataType(it, "", if (withPhotos) path else "") })
        ))))

    @Test
    fun eventListAndAddEventDetail() {
        login()
        val list = GetEventListUseCase(rule.get(), rule.get(), rule.get()).run(GetEventListUseCase.Params(1))
        assertEquals(listOf("E1", "E2"), list.eventList.map { it.eventId })
        assertFalse(list.items[0].isPassed)
        assertEquals(200, fillEvent().code)
        val detail = GetEventDetailUseCase(rule.get(), rule.get()).run(GetEventDetailUseCase.Params(EventDetailRequest("E1")))
        assertEquals(listOf(1, 3, 2, 4), detail.sections.map { it.type })
        assertEquals("80", detail.sections[0].dataTypeList[0].value)
        // sections[3] is category 4, and its first entry is photo type 20.
        val front = detail.sections[3].dataTypeList[0]
        assertEquals(path, front.imagePath)
        assertEquals(listOf("https://example.invalid/front.jpg"), front.exImagePathList)
        assertEquals(true, detail.visible)
        // The list follows the phase the member picked.
        rule.get<UserInfoRepository>().saveSeasonPhase(2)
        assertEquals(listOf("E9"), GetEventListUseCase(rule.get(), rule.get(), rule.get()).run(GetEventListUseCase.Params(1)).eventList.map { it.eventId })
    }

    @Test
    fun calculateAndDownloadResult() {
        login()
        val download = DownloadResultUseCase(rule.get(), rule.get())
        val calculate = CalculateEventUseCase(rule.get(), rule.get())
        assertEquals(400, download.run(Unit).code)
        fillEvent(withPhotos = false)
        assertEquals("Incomplete information", calculate.run(CalculateEventUseCase.Params(CalculateEventRequest("E1"))).message)
        fillEvent()
        val result = calculate.run(CalculateEventUseCase.Params(CalculateEventRequest("E1")))
        // One list mixes Int and String, so a single equality checks code, score and level
        // together.
        assertEquals(listOf(200, "0.0", "1"), listOf(result.code, result.score, result.level))
        assertTrue(GetEventListUseCase(rule.get(), rule.get(), rule.get()).run(GetEventListUseCase.Params(1)).eventList[0].passed)
        assertEquals(1, download.run(Unit).downloadCount)
        val second = download.run(Unit)
        assertEquals(2, second.downloadCount)
        assertTrue(second.url.startsWith(rule.server.baseUrl()))
        assertEquals(2, rule.get<UserInfoRepository>().getDownloadCount())
    }

    @Test
    fun activityDetailAndAdd() {
        login()
        // List type 2 returns activities rather than events, here only A1.
        assertEquals("A1", GetEventListUseCase(rule.get(), rule.get(), rule.get()).run(GetEventListUseCase.Params(2)).events.single().id)
        val add = AddActivityDetailUseCase(rule.get(), rule.get())
        assertEquals(200, add.run(AddActivityDetailUseCase.Params(AddActivityDetailRequest("A1", AddActivityDetailRequest.Info(101, "", path)))).code)
        // A locked category takes no photo.
        assertEquals(400, add.run(AddActivityDetailUseCase.Params(AddActivityDetailRequest("A1", AddActivityDetailRequest.Info(102, "", path)))).code)
        val detail = GetActivityDetailUseCase(rule.get(), rule.get()).run(GetActivityDetailUseCase.Params(ActivityDetailRequest("A1")))
        // Each category is read as a status and lock pair; the first, status 1 and unlocked, holds
        // the photo uploaded above, as the next line checks.
        assertEquals(listOf(1 to false, 0 to true, 2 to false, 1 to true), detail.list.map { it.status to it.isLocked })
        assertEquals(path, detail.list[0].dataTypes[0].imagePath)
    }

    @Test
    fun newsReadState() {
        login()
        val unread = GetNewsUnreadAmountUseCase(rule.get(), rule.get())
        assertEquals(2, unread.run(Unit))
        assertEquals("Welcome", GetNewsDetailUseCase(rule.get(), rule.get()).run(GetNewsDetailUseCase.Params("N1")).title)
        assertEquals(1, unread.run(Unit))
        assertEquals(listOf(true, false), GetNewsListUseCase(rule.get(), rule.get()).run(Unit).newsList.map { it.isRead })
    }

    @Test
    fun workoutListAndDetail() {
        login()
        // WorkoutListUseCase is invoked with no argument, so the run helper is not used for it.
        val list = runBlocking { (WorkoutListUseCase(rule.get(), rule.get())() as Result.Success).data }
        assertEquals(listOf("W1", "W2"), list.workouts.map { it.id })
        val detail = GetWorkoutDetailUseCase(rule.get(), rule.get()).run(GetWorkoutDetailUseCase.Params("W2"))
        assertEquals("https://example.invalid/workout/W2", detail.url)
    }

    @Test
    fun redeemCheckAndHistory() {
        login()
        val list = GetRedeemListUseCase(rule.get(), rule.get())
        // The 1000 points come from the user record seeded by login.
        assertEquals(1000, list.run(GetRedeemListUseCase.Params(RedeemListRequest())).points)
        val check = CheckRedeemUseCase(rule.get(), rule.get())
        val towels = arrayListOf(CartRedeem("R1", "Shaker", "", 300, 2), CartRedeem("R2", "Towel", "", 500, 2))
        // Only one towel is left: the check offers 1 and the cart cannot be redeemed as it is.
        val checked = check.run(CheckRedeemUseCase.Params(CheckRedeemRequest(towels)))
        assertFalse(checked.isRedeemable)
        assertEquals(listOf(2, 1), checked.checkRedeems.map { it.quantity })
        val cart = arrayListOf(CartRedeem("R1", "Shaker", "", 300, 2))
        // Two shakers alone are redeemable.
        assertTrue(check.run(CheckRedeemUseCase.Params(CheckRedeemRequest(cart))).isRedeemable)
        val redeem = GetCartRedeemUseCase(rule.get(), rule.get())
        fun order(items: ArrayList<CartRedeem>) = redeem.run(GetCartRedeemUseCase.Params(GetCartRedeemRequest(items, "1", "r", "s", "d", "10200", "BKK")))
        // The tests read cartId as the outcome: 200 when the order is accepted, 400 when it is
        // refused.
        assertEquals(200, order(cart).cartId)
        val after = list.run(GetRedeemListUseCase.Params(RedeemListRequest()))
        // Two shakers at 300 cost 600, so 1000 - 600 = 400 points remain, and R1's stock then
        // reads 3.
        assertEquals(400, after.points)
        assertEquals(3, after.redeemInfos[0].stock)
        // 400 points do not cover a 500-point towel: nothing is deducted.
        assertEquals(400, order(arrayListOf(CartRedeem("R2", "Towel", "", 500, 1))).cartId)
        assertEquals(400, list.run(GetRedeemListUseCase.Params(RedeemListRequest())).points)
        val history = GetRedeemHistoryUseCase(rule.get(), rule.get(), GetUserSelectPhaseIdUseCase(rule.get(), rule.get())).run(Unit)
        // History lists only the accepted order, the shaker at 2 × 300 = 600 points; the refused
        // towel is absent.
        assertEquals(listOf("Shaker" to 600), history.items.map { it.name to it.point })
    }

    @Test
    fun redeemUiRules() {
        val items = listOf(RedeemDomainModel.RedeemInfo("R1", "a", "", "", 500, 1), RedeemDomainModel.RedeemInfo("R2", "b", "", "", 501, 1))
        val ui = ProfileRedeemUiModelMapper().transformRedeemList(items, arrayListOf(CartRedeem("R2", "b", "", 501, 3)), 500)
        assertEquals(listOf(true to 0, false to 3), ui.map { it.isEnable to it.quantity })
        assertEquals(1503, ProfileRedeemCartItemUiModelMapper().transform(listOf(CartRedeem("R2", "b", "", 501, 3)))[0].totalPrice)
    }

    @Test
    fun eventDetailRoundTripsThroughItsAdapters() {
        login()
        fillEvent()
        val detail = GetEventDetailUseCase(rule.get(), rule.get()).run(GetEventDetailUseCase.Params(EventDetailRequest("E1")))
        // The app's Gson, with its adapter factory registered.
        val gson = rule.get<Gson>()
        val json = gson.toJson(detail)
        // Passing the JSON as the message prints it whenever the expected prefix is missing.
        assertTrue(json, json.contains("\"dataCateList\":[{\"dataCateId\":1,\"dataCateName\":\"Weight\",\"dataTypeList\":[{\"exImagePath\":[\"https://example.invalid/weight.jpg\"],\"dataTypeId\":1"))
        val back = gson.fromJson(json, EventDetailDomainModel::class.java)
        assertEquals(json, gson.toJson(back))
        assertEquals(path, back.sections[3].dataTypeList[2].imagePath)
    }

    @Test
    fun errorPaths() {
        val events = GetEventListUseCase(rule.get(), rule.get(), rule.get())
        // The use case is invoked directly rather than through run, because a Failure is expected
        // here.
        val noToken = runBlocking { events(GetEventListUseCase.Params(1)) } as Result.Failure
        assertEquals(ErrorType.UNAUTHORIZED, noToken.error.errorType)
        login()
        val unknown = runBlocking { GetEventDetailUseCase(rule.get(), rule.get())(GetEventDetailUseCase.Params(EventDetailRequest("X"))) }
        assertEquals(ErrorType.BAD_RESPONSE, (unknown as Result.Failure).error.errorType)
        // An activity read the same way reaches the use case as an exception, not a wrapped result.
        val activity = runBlocking { GetActivityDetailUseCase(rule.get(), rule.get())(GetActivityDetailUseCase.Params(ActivityDetailRequest("X"))) }
        assertEquals(ErrorType.BAD_RESPONSE, (activity as Result.Failure).error.errorType)
    }
}
