/*
 * Builds a SuperDashboardViewModel on the real email-OTP use cases. Those use cases reach an
 * in-process stub server through an HTTP client that carries the seeded account's bearer token.
 * setUp starts the server, creates the account and token, wires the view model and starts a
 * collector that appends each emitted DashboardState to a list. Each test step clears that list,
 * calls one view-model method, waits with TestServer.settle for the expected state and then
 * asserts. tearDown cancels the collector before it stops the server.
 */
package com.soldedor.egov.ui.dashboard

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import app.data.otp.ResendEmailOtpUseCase
import app.data.otp.SendEmailOtpUseCase
import com.soldedor.egov.data.repository.emailotp.DefaultEmailOtpRepository
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.manager.DefaultSessionManager
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kyc.CheckKycAttemptUseCase
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The dashboard's email verification: the code the server mails is confirmed, a wrong one is
// refused with the server's message, and the loading state brackets each call.
@RunWith(RobolectricTestRunner::class)
class SuperDashboardViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: SuperDashboardViewModel
    /**
     * Holds emissions in arrival order. Steps clear it first, so each assertion sees only the
     * states that its own call caused.
     */
    private val states = mutableListOf<DashboardState>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        val token = server.state.issueToken(account)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = ApiClient.okHttpClient(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
        val emailOtp = DefaultEmailOtpRepository(context, ApiClient.create(AccountApi::class.java, client))
        // A ProfileRepository whose every method throws. If the email-OTP path reads the profile,
        // the test fails at that read instead of passing silently.
        val noProfile = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(profile.ProfileRepository::class.java)) { _, _, _ ->
            throw AssertionError("the profile is not read here")
        } as profile.ProfileRepository
        viewModel = SuperDashboardViewModel(
            GetProfileUseCase(noProfile),
            CheckKycAttemptUseCase(DefaultSessionManager(context)),
            ResendEmailOtpUseCase(emailOtp),
            SendEmailOtpUseCase(emailOtp)
        )
        // Started last, once the view model exists. The list therefore also receives whatever
        // value stateFlow holds when collection begins.
        scope.launch { viewModel.stateFlow.collect { states += it } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun theMailedCodeConfirmsTheEmailAndAWrongCodeIsRefused() {
        viewModel.resendEmailOtp()
        TestServer.settle { states.contains(DashboardState.OtpResent) }
        assertEquals(DashboardState.OtpResent, states.last())
        // Reads the code from the server's own record after the resend. The !! fails the test if
        // no code was issued for this address.
        val code = server.state.lastOtp("juan@example.ph")!!

        states.clear()
        // Picks a code that always differs from the real one. If the mailed code is "000000" it
        // sends "111111", and otherwise it sends "000000".
        viewModel.confirmEmailOtp(if (code == "000000") "111111" else "000000")
        TestServer.settle { states.any { it is DashboardState.ErrorState } }
        // The whole list is compared, not just its last element. So the order is fixed: loading is
        // switched off before the error is emitted, and nothing else appears in between.
        assertEquals(
            listOf(DashboardState.LoadingState(true), DashboardState.LoadingState(false), DashboardState.ErrorState("The code is wrong or has expired.")),
            states.toList()
        )

        states.clear()
        viewModel.confirmEmailOtp(code)
        TestServer.settle { states.any { it is DashboardState.OtpConfirmed } }
        assertEquals(DashboardState.OtpConfirmed("Your email address is verified."), states.last())
    }
}
