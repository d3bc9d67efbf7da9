/*
 * Drives the login repository against a local server that is started before each test and stopped
 * after it. The repository's remote source calls it through a LoginApi made by ApiClient. Tests
 * read the server's state to set up an account or to learn the OTP it issued.
 */
package com.soldedor.egov.data.repository.login

import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import api.LoginApi
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.repository.login.source.LoginRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(RobolectricTestRunner::class)
// A plain Application: these jobs need none of the app-wide setup, and the data list builds
// and runs without the start part's classes.
@Config(application = android.app.Application::class)
class LoginRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var repository: DefaultLoginRepository

    @Before
    fun setUp() {
        server = TestServer.start()
        repository = DefaultLoginRepository(
            LoginRemoteDataSource(ApplicationProvider.getApplicationContext(), ApiClient.create(LoginApi::class.java))
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun knownNumberGetsOtpAndWrongOtpIsRefused() = runBlocking {
        server.state.createAccount("09171234567", null)

        val sent = repository.sendMobileNumberOtp(LoginMobileNumberSendOtpForm(mobile = "09171234567"))
        assertTrue(sent is Result.Success)
        val otp = server.state.lastOtp("09171234567")
        // Picks a PIN that always differs from the issued one. If the OTP is 000000 the wrong one
        // is 111111, otherwise it is 000000.
        val wrong = if (otp == "000000") "111111" else "000000"

        val refused = repository.confirmMobileNumberOtp(LoginMobileNumberConfirmOtpForm(mobile = "09171234567", otp = wrong))
        assertTrue(refused is Result.Error)
        assertEquals("The one-time PIN is invalid or has expired.", (refused as Result.Error).message)

        // The right OTP must still be accepted after a refused one, so a wrong attempt must not
        // use up the code.
        val accepted = repository.confirmMobileNumberOtp(LoginMobileNumberConfirmOtpForm(mobile = "09171234567", otp = otp))
        assertTrue(accepted is Result.Success)
        // orEmpty makes a null token fail this check as well as an empty one.
        assertNotEquals("", (accepted as Result.Success).data.tempToken.orEmpty())
    }

    @Test
    fun unknownNumberIsRefused() = runBlocking {
        val sent = repository.sendMobileNumberOtp(LoginMobileNumberSendOtpForm(mobile = "09990000000"))
        assertTrue(sent is Result.Error)
        // No account was created for this number, and the server answers with status 422.
        assertEquals(422, (sent as Result.Error).errorMessageResponse?.status)
    }

    @Test
    fun unreachableServerGivesNetworkMessage() = runBlocking {
        // Stopping the server first makes the request fail to connect, and the message checked
        // below is what the repository gives for that case.
        server.stop()
        val sent = repository.sendMobileNumberOtp(LoginMobileNumberSendOtpForm(mobile = "09171234567"))
        assertEquals("Unable to connect. Please check your internet connection and try again.", (sent as Result.Error).message)
    }
}
