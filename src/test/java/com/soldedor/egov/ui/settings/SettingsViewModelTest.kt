/*
 * Builds the settings view model by hand over a real session manager and an e-mail OTP repository
 * that talks to the stub server with the account's bearer token. Collaborators the tested paths
 * should not touch are dynamic proxies that throw, so any call into the profile or mobile OTP code
 * fails the test. One test toggles the fingerprint and notification settings and reloads the rows;
 * the other sends, rejects and accepts an e-mail code.
 */
package com.soldedor.egov.ui.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import app.data.otp.ResendEmailOtpUseCase
import app.data.otp.SendEmailOtpUseCase
import auth.mobile.ResendMobileOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import com.soldedor.egov.data.repository.emailotp.DefaultEmailOtpRepository
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.manager.DefaultSessionManager
import com.soldedor.egov.util.network.ApiClient
import egov.server.StubServer
import egov.server.TestServer
import kyc.CheckKycAttemptUseCase
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Menu > Settings: the fingerprint and notification rows show what the phone's settings are, and
// the email verification offered there mails a code and confirms it.
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private lateinit var server: StubServer
    private lateinit var session: DefaultSessionManager
    private lateinit var viewModel: SettingsViewModel

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        val token = server.state.issueToken(account)
        val context = ApplicationProvider.getApplicationContext<Context>()
        session = DefaultSessionManager(context)
        // Adds the token issued above to every request, so the e-mail OTP calls act for the test
        // account.
        val client = ApiClient.okHttpClient(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        })
        val emailOtp = DefaultEmailOtpRepository(context, ApiClient.create(AccountApi::class.java, client))
        // Each call to any method of the proxy throws an AssertionError naming the interface.
        val unused = { type: Class<*> ->
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
                throw AssertionError("${type.simpleName} is not used here")
            }
        }
        // One throwing proxy serves both mobile OTP use cases.
        val mobileOtp = unused(app.data.repository.DataRepository::class.java) as app.data.repository.DataRepository
        viewModel = SettingsViewModel(
            session,
            GetProfileUseCase(unused(profile.ProfileRepository::class.java) as profile.ProfileRepository),
            CheckKycAttemptUseCase(session),
            ResendEmailOtpUseCase(emailOtp),
            SendEmailOtpUseCase(emailOtp),
            ResendMobileOtpUseCase(mobileOtp),
            SendMobileOtpUseCase(mobileOtp)
        )
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Statuses of the first section's rows; the tests read index 3 as the fingerprint row and
     * index 4 as the notification row.
     */
    private fun statuses() = viewModel.state.value.groupSections.first().items.map { it.status }

    @Test
    fun theRowsFollowTheFingerprintAndNotificationSettings() {
        session.setBiometricEnabled(true)
        viewModel.onLoadGroupSections()
        TestServer.settle { statuses()[3] == "Enabled" }
        assertEquals("Enabled", statuses()[3])
        // The starting push setting is read from the session rather than assumed, since the test
        // does not set it first.
        val push = if (session.isPushEnabled()) "Enabled" else "Disabled"
        assertEquals(push, statuses()[4])

        session.setBiometricEnabled(false)
        // Notifications are switched on here so the second load can expect Enabled at index 4.
        session.enableNotifications()
        viewModel.onLoadGroupSections()
        TestServer.settle { statuses()[3] == "Disabled" }
        assertEquals(listOf("Disabled", "Enabled"), statuses().subList(3, 5))
    }

    @Test
    fun emailVerificationMailsACodeAndConfirmsIt() {
        viewModel.resendEmailOtp()
        TestServer.settle { viewModel.state.value.showEmailVerificationTimer != null }
        // The timer field is a Unit signal: non-null means the resend went through.
        assertEquals(Unit, viewModel.state.value.showEmailVerificationTimer)

        // Sends 000000 unless that happens to be the real code, then 111111, so the code sent is
        // always wrong.
        viewModel.confirmEmailOtp("000000".takeIf { it != server.state.lastOtp("juan@example.ph") } ?: "111111")
        TestServer.settle { viewModel.state.value.errorMessage != null }
        assertEquals("The code is wrong or has expired.", viewModel.state.value.errorMessage)

        viewModel.confirmEmailOtp(server.state.lastOtp("juan@example.ph")!!)
        TestServer.settle { viewModel.state.value.successOtp != null }
        assertEquals("Your email address is verified.", viewModel.state.value.successOtp)
        // Loading is cleared once the confirmation ends.
        assertEquals(false, viewModel.state.value.isLoading)
    }
}
