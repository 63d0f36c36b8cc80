/*
 * Runs the home data layer against the rule's server. A Koin module in this file builds
 * HomeService from the shared Retrofit, plus the user-info, ranking and Firebase repositories and
 * the home use cases. member() seeds users into server.usersByEmail, and login() saves a token
 * issued for one of them. Each test seeds the members it needs and touches the lazy me to create
 * and log in the main member. It then calls use cases and checks either the Result.Success data or
 * the Result.Failure error type.
 */
package com.dalvirex.mybodytransform.home

import android.os.Parcel
import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ErrorModel.ErrorType
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.mybodytransform.home.data.model.RankingRecord
import com.dalvirex.mybodytransform.home.data.model.UpdateAgeRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateLocationRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateSocialRequest
import com.dalvirex.mybodytransform.home.data.model.UpdateUserInfoRequest
import com.dalvirex.mybodytransform.home.data.repository.RankingRepositoryImpl
import com.dalvirex.mybodytransform.home.data.repository.UserInfoRepositoryImpl
import com.dalvirex.mybodytransform.home.data.service.HomeService
import com.dalvirex.mybodytransform.home.domain.mapper.UserInfoUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.domain.repository.FirebaseRepository
import com.dalvirex.mybodytransform.home.domain.repository.RankingRepository
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.*
import com.dalvirex.testing.AppTestRule
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class HomeMemberTest {

    /**
     * Retrofit, CoroutinesDispatcherProvider, BaseErrorMapper and SaveTokenUseCase are not defined
     * here. They are resolved from the network and presentation lists given to the rule.
     */
    private val memberModule = module {
        single { get<Retrofit>().create(HomeService::class.java) }
        single<UserInfoRepository> { UserInfoRepositoryImpl(get(), get(), get(), get()) }
        single<RankingRepository> { RankingRepositoryImpl(get()) }
        // FirebaseRepositoryImpl is internal to the app's classes.
        single {
            // The class is looked up by name and built with its first constructor. The arguments
            // must therefore stay in that constructor's order: dispatcher provider, error mapper,
            // service.
            Class.forName("com.dalvirex.mybodytransform.home.data.repository.FirebaseRepositoryImpl").constructors[0]
                .newInstance(get<CoroutinesDispatcherProvider>(), get<BaseErrorMapper>(), get<HomeService>()) as FirebaseRepository
        }
        single { GetUserSelectPhaseIdUseCase(get(), get()) }
        single { GetUserInfoUseCase(get(), get(), get()) }
        single { GetUserCurrentPhaseUseCase(get(), get()) }
        single { SaveUserSelectPhaseIdUseCase(get(), get()) }
        single { SelectUserTicketPhaseUseCase(get(), get()) }
        single { GetTeamInfoUseCase(get(), get()) }
        single { GetRankingUseCase(get(), get()) }
        single { UpdateAgeUseCase(get(), get()) }
        single { UpdateSocialUseCase(get(), get()) }
        single { UpdateUserInfoUseCase(get(), get()) }
        single { GetIsConnectFacebookUserCase(get(), get()) }
        single { GetIsConnectLineUserCase(get(), get()) }
        single { UpdateNotifyTokenUseCase(get(), get()) }
        single { UpdateLocationUserCase(get(), get()) }
        single { TrackThaiPostUseCase(get(), get()) }
    }

    @get:Rule
    val rule = AppTestRule(NetWorkModules.modules, PresentationModules.modules, listOf(memberModule))

    /**
     * Each pair is turned into JSON with the server's Gson and added to the object. A later pair
     * with a key already present replaces it. The object is stored under its email, so a repeated
     * email replaces the earlier member. The returned object is the stored one, which is how
     * notifyTokenLocationAndParcels reads the server's changes back from me.
     */
    private fun member(email: String, vararg fields: Pair<String, Any>): JsonObject = JsonObject().also { user ->
        user.addProperty("email", email)
        fields.forEach { (key, value) -> user.add(key, rule.server.gson.toJsonTree(value)) }
        rule.server.usersByEmail[email] = user
    }

    /**
     * After this, use cases call the server as that member; runBlocking waits until the token is
     * saved.
     */
    private fun login(user: JsonObject) = runBlocking { rule.get<SaveTokenUseCase>()(rule.server.issueToken(user)) }

    /**
     * A Failure makes the cast throw ClassCastException, which fails the test at that call.
     */
    private fun <T> Result<T>.data() = (this as Result.Success).data

    /**
     * Builds a competition-1 male member whose score is filed under phase key "2". Extra pairs
     * come last, so runner(99, "gender" to "F") ends with gender F once member() adds the pairs in
     * order.
     */
    private fun runner(score: Int, vararg fields: Pair<String, Any>) = arrayOf(
        "competitionType" to 1, "gender" to "M", "scores" to mapOf("2" to score), *fields
    )

    /**
     * Created and logged in on first access. Tests touch me to log in at that point, after any
     * members they seeded earlier. The member has ticket id 1 of type 1 and ticket id 2 of type 2,
     * and one history entry each for phases 2 and 1.
     */
    private val me by lazy {
        member(
            "me@x", "id" to "u1", "firstName" to "Ann", "lastName" to "Lee", "teamId" to 1, "thigh" to "55", *runner(80),
            "tickets" to listOf(mapOf("id" to 1, "ticketType" to 1, "professionalType" to 1), mapOf("id" to 2, "ticketType" to 2)),
            "scoreHistory" to listOf(mapOf("phaseId" to 2, "title" to "Run", "score" to 5), mapOf("phaseId" to 1, "title" to "Old", "score" to 3)),
        ).also { login(it) }
    }

    @Test
    fun userInfoOfTheCurrentPhase() = runBlocking {
        member("mate@x", "id" to "u2", "firstName" to "Bo", "teamId" to 1, *runner(90))
        me
        val info = rule.get<GetUserInfoUseCase>()().data()
        assertEquals("Ann Lee", info.name)
        assertEquals(listOf(true, false), info.tickets.map { it.isSelected })
        assertEquals(listOf("u2"), info.teamList.map { it.id })
        assertEquals(listOf("Run"), info.activityList.map { it.title })
        assertEquals("2", info.rank)
        assertEquals(2, info.userTicketType)
        assertTrue(info.canEdit)
        // The mapper's UI models must carry the same team and score lists, and pass the thigh
        // value through unchanged.
        val mapper = UserInfoUiModelMapper()
        assertEquals(info.teamList, (mapper.transformTeamList(info) as UserInfoUiModel.MembersUiModel).members)
        assertEquals(info.activityList, (mapper.transformScoreHistory(info) as UserInfoUiModel.ScoreHistoryUiModel).scores)
        assertEquals("55", mapper.transformProportionPro(info).thighCircumference)
        // setDataPosition(0) rewinds the parcel so the read starts at the written object. Equality
        // checks that the Parcelable round trip loses no field.
        val parcel = Parcel.obtain().apply { writeParcelable(info, 0); setDataPosition(0) }
        assertEquals(info, parcel.readParcelable<UserInfoDomainModel>(UserInfoDomainModel::class.java.classLoader))
    }

    @Test
    fun selectedPhaseAndTicket() = runBlocking {
        me
        val current = rule.get<GetUserCurrentPhaseUseCase>()().data()
        assertEquals(2 to "เฟส 2", current.id to current.phase!!.title)
        assertEquals(0, rule.get<GetUserSelectPhaseIdUseCase>()().data())
        rule.get<SaveUserSelectPhaseIdUseCase>()(SaveUserSelectPhaseIdUseCase.Params(1))
        assertEquals(1, rule.get<GetUserSelectPhaseIdUseCase>()().data())
        val phase1 = rule.get<GetUserInfoUseCase>()().data()
        assertEquals(listOf("Old"), phase1.activityList.map { it.title })
        assertEquals(false, phase1.canEdit)
        val select = rule.get<SelectUserTicketPhaseUseCase>()
        // Selecting type 2 moves the selection to the second ticket. 3 matches none of the
        // member's tickets and fails with BAD_RESPONSE.
        assertEquals(2, select(SelectUserTicketPhaseUseCase.Params(2)).data().ticketType)
        assertEquals(listOf(false, true), rule.get<GetUserInfoUseCase>()().data().tickets.map { it.isSelected })
        val noTicket = select(SelectUserTicketPhaseUseCase.Params(3)) as Result.Failure
        assertEquals(ErrorType.BAD_RESPONSE, noTicket.error.errorType)
    }

    @Test
    fun teamMember() = runBlocking {
        member("mate@x", "id" to "u2", "firstName" to "Bo", "lastName" to "Ng", "teamId" to 1, "paymentStatus" to 4, *runner(90))
        member("other@x", "id" to "u3", "teamId" to 2)
        me
        val getTeamInfo = rule.get<GetTeamInfoUseCase>()
        val mate = getTeamInfo(GetTeamInfoUseCase.Params("u2")).data()
        assertEquals(listOf("Bo Ng", "Team One", "1", "90"), listOf(mate.name, mate.teamName, mate.rank, "${mate.score}"))
        assertEquals(listOf(4, 2), listOf(mate.paymentStatus, mate.memberTotal))
        assertTrue(getTeamInfo(GetTeamInfoUseCase.Params("u3")) is Result.Failure)
    }

    @Test
    fun rankingPerCompetitionTypeAndGender() = runBlocking {
        me
        member("a@x", "firstName" to "A", *runner(80))
        member("b@x", "firstName" to "B", *runner(95))
        member("c@x", "firstName" to "C", *runner(60))
        member("f@x", "firstName" to "F", *runner(99, "gender" to "F"))
        member("p@x", "firstName" to "P", *runner(99, "competitionType" to 2))
        val getRanking = rule.get<GetRankingUseCase>()
        val male = getRanking(GetRankingUseCase.Params(RankingRecord(competitionType = 1, gender = "M", phaseId = 0))).data()
        assertEquals(listOf(1, 2, 2, 4), male.items.map { it.rank })
        assertEquals(listOf(95, 80, 80, 60), male.items.map { it.score })
        assertEquals(2, male.rank)
        // Phase 0 and phase 2 both read the phase-2 scores here. The female ranking reports rank 0
        // for the logged-in male member, and phase 1 has no scores at all.
        val female = getRanking(GetRankingUseCase.Params(RankingRecord(competitionType = 1, gender = "F", phaseId = 2))).data()
        assertEquals(listOf("F" to 99), female.items.map { it.name to it.score })
        assertEquals(0, female.rank)
        assertTrue(getRanking(GetRankingUseCase.Params(RankingRecord(1, "M", 1))).data().items.isEmpty())
    }

    @Test
    fun profileEdits() = runBlocking {
        me
        rule.get<UpdateAgeUseCase>()(UpdateAgeUseCase.Params(UpdateAgeRequest(31))).data()
        assertTrue(rule.get<UpdateAgeUseCase>()(UpdateAgeUseCase.Params(UpdateAgeRequest(0))) is Result.Failure)
        rule.get<UpdateSocialUseCase>()(UpdateSocialUseCase.Params(UpdateSocialRequest(facebookId = "fb1"))).data()
        assertEquals(true, rule.get<GetIsConnectFacebookUserCase>()().data())
        assertEquals(false, rule.get<GetIsConnectLineUserCase>()().data())
        val address = UpdateUserInfoRequest("n@x", true, "9", "Rama 4", "Khlong Toei", "Khlong Tan", "กรุงเทพมหานคร", "10110")
        rule.get<UpdateUserInfoUseCase>()(UpdateUserInfoUseCase.Params(address)).data()
        val info = rule.get<GetUserInfoUseCase>()().data()
        assertEquals(listOf("31", "n@x", "Khlong Tan", "กรุงเทพมหานคร", "10110", "true"),
            listOf("${info.age}", info.email, info.subDistrict, info.province, info.postCode, "${info.isDefault}"))
        val badPostCode = address.copy(postCode = "101")
        assertTrue(rule.get<UpdateUserInfoUseCase>()(UpdateUserInfoUseCase.Params(badPostCode)) is Result.Failure)
    }

    @Test
    fun notifyTokenLocationAndParcels() = runBlocking {
        me
        // Both updates are read back from the stored member object. Of the two tracking numbers,
        // the first is expected to get two states and the second none.
        assertEquals(200, rule.get<UpdateNotifyTokenUseCase>()(UpdateNotifyTokenUseCase.Params(UpdateNotifyTokenRequest("fcm-1"))).data().status)
        rule.get<UpdateLocationUserCase>()(UpdateLocationUserCase.Params(UpdateLocationRequest(13.75, 100.5))).data()
        assertEquals(listOf("fcm-1", "13.75"), listOf(me["notifyToken"].asString, me["latitude"].asString))
        val parcels = rule.get<TrackThaiPostUseCase>()(TrackThaiPostUseCase.Params(listOf("EF123456789TH", "XX1"))).data()
        assertEquals(listOf(2, 0), parcels.map { it.states.size })
        assertEquals("นำจ่ายสำเร็จ", parcels[0].states.last().description)
    }

    @Test
    fun withoutATokenTheCallsAreUnauthorized() = runBlocking {
        val failure = rule.get<GetUserInfoUseCase>()() as Result.Failure
        assertEquals(ErrorType.UNAUTHORIZED, failure.error.errorType)
        assertTrue(rule.get<GetRankingUseCase>()(GetRankingUseCase.Params(RankingRecord(1, "M", 0))) is Result.Failure)
    }
}
