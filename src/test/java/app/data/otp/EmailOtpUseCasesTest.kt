/*
 * Runs the email OTP use cases through the real repository and API client against a stub server
 * that each test starts and stops. setUp creates an account and issues it a token. It then sends
 * that token as a Bearer header on every request, so resend and confirm act for that account.
 */
package app.data.otp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.emailotp.DefaultEmailOtpRepository
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The email verification the dashboard, home, history and settings screens offer: the server mails
// a code to the signed-in account's address, and the typed code is checked.
@RunWith(RobolectricTestRunner::class)
class EmailOtpUseCasesTest {
    private lateinit var server: StubServer
    private lateinit var resend: ResendEmailOtpUseCase
    private lateinit var confirm: SendEmailOtpUseCase

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        val token = server.state.issueToken(account)
        // Every request is rebuilt with the Authorization header; the second test shows the
        // server's answer without it.
        val client = ApiClient.okHttpClient(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
        val repository = DefaultEmailOtpRepository(
            ApplicationProvider.getApplicationContext<Context>(),
            ApiClient.create(AccountApi::class.java, client)
        )
        resend = ResendEmailOtpUseCase(repository)
        confirm = SendEmailOtpUseCase(repository)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theMailedCodeVerifiesTheAddressAndAWrongOneIsRefused() = runBlocking {
        val sent = resend.resendEmailOtp()
        assertEquals(Result.Success("We sent a code to juan@example.ph."), sent)
        // Reads the code the server recorded for the address during the resend above; a null here
        // fails the test.
        val code = server.state.lastOtp("juan@example.ph")!!

        // Picks a wrong six-digit code that surely differs: 111111 when the real code happens to
        // be 000000, otherwise 000000.
        val wrong = confirm.sendEmailOtp(if (code == "000000") "111111" else "000000")
        assertTrue(wrong is Result.Error)
        assertEquals("The code is wrong or has expired.", (wrong as Result.Error).message)

        // The real code still works after the refused attempt, so a wrong guess does not use it
        // up.
        assertEquals(Result.Success("Your email address is verified."), confirm.sendEmailOtp(code))
        // A code works once.
        assertTrue(confirm.sendEmailOtp(code) is Result.Error)
    }

    @Test
    fun withoutASessionTheServerRefuses() = runBlocking {
        // Built with no interceptor, so requests carry no Authorization header.
        val repository = DefaultEmailOtpRepository(
            ApplicationProvider.getApplicationContext<Context>(),
            ApiClient.create(AccountApi::class.java)
        )
        val result = ResendEmailOtpUseCase(repository).resendEmailOtp()
        assertTrue(result is Result.Error)
        assertEquals("Unauthenticated.", (result as Result.Error).message)
    }
}
