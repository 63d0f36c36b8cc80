/*
 * Checks the login screen's logic end to end against the stub server held in rule.server. Each
 * test gets a view model or use case from AppTestRule, which is built from the network,
 * presentation, login and user-detail modules. The test starts an action and then uses the await
 * and idleUntil helpers from the splash screen test, which run the main looper until a LiveData
 * holds a value. Results are checked in three places: on the view model's LiveData, in the
 * server's user maps, and in the stored token, which token() reads back through GetTokenUseCase.
 */
package com.dalvirex.mybodytransform.login

import androidx.core.content.edit
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.data.ErrorModel.ErrorType
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.core.presentation.domain.usecase.GetIsCurrentSeasonRegisUseCase
import com.dalvirex.core.presentation.domain.usecase.GetTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.SaveTokenUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadFileListUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.domain.usecase.UploadSlipUseCase
import com.dalvirex.mybodytransform.login.di.LoginModules
import com.dalvirex.mybodytransform.login.presentation.forgotpassword.ForgotPasswordViewModel
import com.dalvirex.mybodytransform.login.presentation.login.LoginViewModel
import com.dalvirex.mybodytransform.splashscreen.await
import com.dalvirex.mybodytransform.splashscreen.idleUntil
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.testing.AppTestRule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val rule = AppTestRule(NetWorkModules.modules, PresentationModules.modules, LoginModules.modules, UserDetailModuleList.modules)

    /**
     * Returns the view model after the login has started, so the caller can await whichever
     * LiveData the outcome should fill; each call goes through rule.get again.
     */
    private fun login(email: String, password: String) = rule.get<LoginViewModel>().apply { login(email, password) }

    /**
     * Reads the saved token; the cast fails the test with ClassCastException if the use case
     * returns anything but Result.Success.
     */
    private fun token() = runBlocking { (rule.get<GetTokenUseCase>()(Unit) as Result.Success).data }

    @Test
    fun loginSavesTokenAndOpensHomeOrRegistration() = runBlocking {
        // The known member must reach home, and the token saved on the way must be one the server
        // issued, with the season-registration flag saved as true.
        login("member@example.com", "member123").homeNavigation.await()
        assertTrue(rule.server.usersByToken.containsKey(token()))
        assertTrue((rule.get<GetIsCurrentSeasonRegisUseCase>()(Unit) as Result.Success).data)

        // A second account must fill registerSuccess instead of homeNavigation, and the token
        // saved this time must map to that account on the server.
        val newMember = login("newbie@example.com", "newbie123")
        newMember.registerSuccess.await()
        assertNull(newMember.homeNavigation.value)
        assertEquals("newbie@example.com", rule.server.usersByToken[token()]!!.get("email").asString)
    }

    @Test
    fun emailWithUppercaseDigitsOrHyphenInTheDomainLogsIn() {
        // A deep copy of the member's record, with the same password, goes under an address with
        // an uppercase letter, a digit and a hyphen in the domain; only the email's format differs
        // from the passing case, and the original record is left untouched.
        rule.server.usersByEmail["coach@Mail-2.example.com"] = rule.server.usersByEmail.getValue("member@example.com").deepCopy().apply {
            addProperty("email", "coach@Mail-2.example.com")
        }
        login("coach@Mail-2.example.com", "member123").homeNavigation.await()
    }

    @Test
    fun wrongPasswordUnknownEmailAndBadInputShowLoginError() {
        // The four cases are a wrong password, an unknown email, an empty password and an address
        // with no domain; each must end on loginError and never navigate home.
        for ((email, password) in listOf("member@example.com" to "wrong", "nobody@example.com" to "member123", "member@example.com" to "", "member" to "member123")) {
            val viewModel = login(email, password)
            viewModel.loginError.await()
            assertNull(viewModel.homeNavigation.value)
        }
        // None of the failed attempts may leave a token saved.
        assertEquals("", token())
    }

    @Test
    fun unreachableServerIsAConnectivityErrorNotALoginError() {
        // With the server stopped the request fails before any answer comes back, and the view
        // model must report this on connectivityError instead of treating it as a wrong login.
        rule.server.stop()
        val viewModel = login("member@example.com", "member123")
        viewModel.connectivityError.await()
        assertNull(viewModel.loginError.value)
    }

    @Test
    fun forgotPasswordReportsWhetherTheEmailIsKnown() {
        // peekContent reads the wrapped value; a known email gives true and an unknown one gives
        // false.
        assertEquals(true, rule.get<ForgotPasswordViewModel>().apply { forgotPassword("member@example.com") }.forgotPasswordResult.await().peekContent())
        assertEquals(false, rule.get<ForgotPasswordViewModel>().apply { forgotPassword("nobody@example.com") }.forgotPasswordResult.await().peekContent())
    }

    @Test
    fun signUpButtonComesFromTheConfigListInTheLanguage() = runBlocking {
        val viewModel = rule.get<LoginViewModel>()
        // With the language set to Thai, the sign-up label must be the Thai entry from the config
        // list.
        viewModel.setLanguage("th")
        assertEquals("สมัครสมาชิก", viewModel.signUpButton.await().peekContent().label)
    }

    @Test
    fun refreshDropsTheRegistrationDraft() {
        val prefs = rule.get<SharePrefs>().sharedPreferences
        // Seeds a draft under USER_DETAIL_REQUEST_KEYS so that refresh has something to remove.
        prefs.edit { putString("USER_DETAIL_REQUEST_KEYS", "{}") }
        rule.get<LoginViewModel>().refresh()
        // idleUntil gives up after ten seconds without failing, so it is the assertion below that
        // fails the test if the key is still there.
        idleUntil { !prefs.contains("USER_DETAIL_REQUEST_KEYS") }
        assertFalse(prefs.contains("USER_DETAIL_REQUEST_KEYS"))
    }

    @Test
    fun uploadsAndSlipNeedALoginAndAreServed() = runBlocking {
        // The temp file holds the text jpeg, so the download below can be compared with it.
        val file = File.createTempFile("slip", ".jpg").apply { writeText("jpeg") }
        // With no token saved, the upload must fail with ErrorType.UNAUTHORIZED.
        val anonymous = rule.get<UploadFileUseCase>()(UploadFileUseCase.FileUploadParams(file.path)) as Result.Failure
        assertEquals(ErrorType.UNAUTHORIZED, anonymous.error.errorType)

        val user = rule.server.usersByEmail.getValue("member@example.com")
        // Saves a token that the stub server issued for the member, so the calls that follow are
        // made as that user.
        rule.get<SaveTokenUseCase>()(rule.server.issueToken(user))
        val uploaded = (rule.get<UploadFileUseCase>()(UploadFileUseCase.FileUploadParams(file.path)) as Result.Success).data
        // Fetching the returned URL must give back exactly the bytes that were sent.
        assertEquals("jpeg", java.net.URL(uploaded.data.url).readText())
        val list = (rule.get<UploadFileListUseCase>()(UploadFileListUseCase.FileListUploadParams(listOf(file.path, file.path))) as Result.Success).data
        // Uploading the same path twice must still give two distinct URLs.
        assertEquals(2, list.data.map { it.url }.distinct().size)

        // user is the JsonObject the server holds, so the slip path recorded by this call can be
        // read from it directly.
        rule.get<UploadSlipUseCase>()(UploadSlipUseCase.UploadSlipParams(uploaded.data.path)) as Result.Success
        assertEquals(uploaded.data.path, user.get("slipPath").asString)
    }
}
