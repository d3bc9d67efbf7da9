package com.soldedor.egov.ui.deactivate

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.login.LoginNumberActivity
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.SessionData

/**
 * Job 5 (deactivate): from the signed-in dashboard's settings, Account Settings, Access and
 * Control: a reason, the PIN, then the code the server sends by SMS, ending on the success screen
 * and a new login.
 */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class DeactivateFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account
    private lateinit var token: String
    private lateinit var activity: SuperDashboardActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.ph").also { it.pin = "135790" }
        token = server.state.issueToken(account)
        runBlocking { AppComponent.get(SaveSessionUseCase::class.java).saveSession(SessionData(token, true)) }
        DictApplication.appActivityTracker.setUsername("09171234567")
    }

    @After
    fun tearDown() = server.stop()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun alertText(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /** Settings (the menu screen that opens it is out of the build), then the PIN screen. */
    private fun reachPinScreen() {
        activity = Robolectric.buildActivity(SuperDashboardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.settingsFragment)
        settle { shown("Account Settings") }
        compose.onNodeWithText("Account Settings").performClick()
        settle { shown("Access and Control") }
        compose.onNodeWithText("Access and Control").performClick()
        settle { shown("Reason") }

        compose.onNodeWithText("Reason").performClick()
        settle { shown("Lack of value") }
        compose.onNodeWithText("Lack of value").performClick()
        settle { !shown("Too many bugs") }
        compose.onNodeWithText("Deactivate").performClick()
        settle { activity.findViewById<EditText>(R.id.pinView) != null }
    }

    private fun enter(id: Int, code: String) {
        activity.findViewById<EditText>(id)!!.setText(code)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    @Test
    fun pinThenSmsCodeDeletesTheAccountAndLoginStartsAnew() {
        reachPinScreen()
        enter(R.id.pinView, "135790")
        settle { activity.findViewById<EditText>(R.id.otpView) != null }
        assertEquals("com.soldedor.egov.ui.deactivate.smsotp.DeactivateOtpFragment", current()?.javaClass?.name)

        enter(R.id.otpView, server.state.lastOtp("09171234567")!!)
        settle { shadowOf(activity).nextStartedActivity?.also {
            assertEquals(LoginNumberActivity::class.java.name, it.component?.className)
        } != null }

        assertTrue(account.deactivated)
        assertNull(server.state.accountForToken(token))
        assertEquals("", DictApplication.appActivityTracker.getToken())
    }

    @Test
    fun aWrongPinIsRefusedAndSendsNoCode() {
        reachPinScreen()
        enter(R.id.pinView, "000000")
        settle { alertText() != null }
        assertEquals("Incorrect PIN. Please try again.", alertText())
        assertNull(server.state.lastOtp("09171234567"))
        assertEquals("com.soldedor.egov.ui.deactivate.pin.DeactivatePinFragment", current()?.javaClass?.name)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheAccountStays() {
        reachPinScreen()
        enter(R.id.pinView, "135790")
        settle { activity.findViewById<EditText>(R.id.otpView) != null }
        val wrong = if (server.state.lastOtp("09171234567") == "000000") "111111" else "000000"
        enter(R.id.otpView, wrong)
        settle { alertText() != null }
        assertEquals("The one-time PIN is invalid or has expired.", alertText())
        assertFalse(account.deactivated)
        assertEquals("com.soldedor.egov.ui.deactivate.smsotp.DeactivateOtpFragment", current()?.javaClass?.name)
    }
}
