/*
 * Robolectric tests of the core layer wired through Koin. Before each test a MockWebServer is
 * started, the network base URL property is pointed at it and Koin is started with the network and
 * presentation modules; tearDown stops both. Use cases are taken from Koin and invoked directly,
 * and their Result values are cast to Success or Failure. Server replies are queued before the
 * call that uses them and are consumed in the order they were queued.
 */
package com.dalvirex.core

import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ErrorModel.ErrorType
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.repository.RegisInfoRepository
import com.dalvirex.core.presentation.domain.usecase.DeleteTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.GetConfigListUseCase
import com.dalvirex.core.presentation.domain.usecase.GetIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.state.toUnderlineString
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class CoreTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before Koin starts, so the property is in place before any module is created.
        System.setProperty(NetWorkModules.BASE_URL_PROPERTY, server.url("/").toString())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(NetWorkModules.modules)
            modules(PresentationModules.modules)
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test can call startKoin again, which fails while a context
        // is still running.
        stopKoin()
        server.shutdown()
    }

    /**
     * Looks up a Koin definition by class through the Java API; the reified T supplies that class.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    @Test
    fun errorMapping() {
        val mapper = BaseErrorMapper()
        // A 401 maps to UNAUTHORIZED and keeps its code, but a 500 is reported as BAD_RESPONSE
        // with status 400, so not every code is passed through.
        val unauthorized = mapper.transform(HttpException(Response.error<Any>(401, "".toResponseBody())))
        assertEquals(ErrorType.UNAUTHORIZED, unauthorized.errorType)
        assertEquals(401, unauthorized.statusCode)
        val serverError = mapper.transform(HttpException(Response.error<Any>(500, "".toResponseBody())))
        assertEquals(ErrorType.BAD_RESPONSE, serverError.errorType)
        assertEquals(400, serverError.statusCode)
        // A 409's body text becomes the error message.
        val refused = mapper.transform(HttpException(Response.error<Any>(409, "E-mail already used".toResponseBody())))
        assertEquals("E-mail already used", refused.message)
        // SocketTimeoutException is an IOException, yet it maps to TIMEOUT, while a plain
        // IOException maps to NO_CONNECTION.
        assertEquals(ErrorType.TIMEOUT, mapper.transform(SocketTimeoutException()).errorType)
        assertEquals(ErrorType.NO_CONNECTION, mapper.transform(IOException()).errorType)
        // Any other exception becomes BAD_RESPONSE with status 0.
        val other = mapper.transform(IllegalStateException())
        assertEquals(ErrorType.BAD_RESPONSE, other.errorType)
        assertEquals(0, other.statusCode)
    }

    @Test
    fun underlineOfNoTextIsNoText() {
        // A null string gives null for any index and block.
        assertNull((null as String?).toUnderlineString(0) {})
    }

    @Test
    fun savedTokenGoesInTheHeaderAndConfigIsMapped() = runBlocking {
        // Saving the token first makes the next request carry it in the X-BTC-UserToken header,
        // which is checked below.
        koin<SaveTokenUseCase>()("token-1")
        server.enqueue(MockResponse().setBody("""{"name":"login","items":[{"key":"signup","value":"on"}]}"""))

        val result = koin<GetConfigListUseCase>()("login") as Result.Success

        assertEquals("token-1", server.takeRequest().getHeader("X-BTC-UserToken"))
        val item = result.data.items.single()
        assertEquals("signup", item.key)
        // The reply has no label or active flag, so the mapped item has an empty label and
        // isActive false, even though value is "on".
        assertEquals("", item.label)
        assertFalse(item.isActive)
    }

    @Test
    fun useCasesTurnErrorsIntoFailures() = runBlocking {
        // A 500 reaches the caller as a Failure value, not as a thrown exception.
        server.enqueue(MockResponse().setResponseCode(500))
        val thrown = koin<GetConfigListUseCase>()("login") as Result.Failure
        assertEquals(ErrorType.BAD_RESPONSE, thrown.error.errorType)

        // A repository's failed call keeps its own error through getData().
        server.enqueue(MockResponse().setResponseCode(401))
        // A real temp file gives the upload a path that exists, so the 401 from the server is what
        // decides the result.
        val file = File.createTempFile("slip", ".jpg")
        val wrapped = koin<UploadFileUseCase>()(UploadFileUseCase.FileUploadParams(file.path)) as Result.Failure
        assertEquals(ErrorType.UNAUTHORIZED, wrapped.error.errorType)
    }

    @Test
    fun tokenAndRegisInfoRoundTripThroughPreferences() = runBlocking {
        koin<SaveTokenUseCase>()("token-2")
        assertEquals("token-2", (koin<GetTokenUseCase>()(Unit) as Result.Success).data)
        koin<DeleteTokenUseCase>()(Unit)
        // After the delete, the token reads back as an empty string, not null.
        assertEquals("", (koin<GetTokenUseCase>()(Unit) as Result.Success).data)

        // The season flag is false before anything has been saved, and true once true has been
        // saved.
        assertFalse((koin<GetIsCurrentSeasonRegisUseCase>()(Unit) as Result.Success).data)
        koin<SaveIsCurrentSeasonRegisUseCase>()(true)
        assertTrue((koin<GetIsCurrentSeasonRegisUseCase>()(Unit) as Result.Success).data)
        // Read straight from the repository, the last-phase flag is false here.
        assertFalse(koin<RegisInfoRepository>().getIsLastPhaseRegis())
    }
}
