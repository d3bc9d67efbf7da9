/*
 * Each test seeds the stub server with an account that has a known PIN. It saves a session through
 * the app's SaveSessionUseCase and then drives the real dashboard activity to the PIN screen,
 * using both plain views and Compose nodes. signIn must run before reachPinScreen, because
 * reachPinScreen builds the activity. settle polls a condition for up to ten seconds of wall time
 * and advances the main looper in 50 ms steps. enter pumps a fixed number of those rounds with no
 * condition. Outcomes are read from three places: the class name of the navigation host's current
 * fragment, the message of the latest showing alert, and the server's state.
 */
package com.soldedor.egov.ui.deactivate

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.ui.OpenScreens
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.SessionData

/**
 * Deactivate: from the signed-in dashboard's menu, Settings, Account Settings, Access and
 * Control: a reason, the PIN, then the code the server sends (by SMS to a local number, else by
 * e-mail), ending on the success screen and a new login.
 */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class DeactivateFlowTest {
    /**
     * With order 1 this rule sits inside the Compose rule, whose default order is lower, so the
     * Compose rule wraps it.
     */
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account
    private lateinit var token: String
    private lateinit var activity: SuperDashboardActivity

    @Before
    fun setUp() {
        server = TestServer.start()
    }

    /** Signed in as an account with this mobile number (a local one starts with +63). */
    private fun signIn(mobile: String) {
        // "135790" is the PIN that the success paths type. Any other value, such as "000000", is a
        // wrong PIN.
        account = server.state.createAccount(mobile, "juan@example.ph").also { it.pin = "135790" }
        token = server.state.issueToken(account)
        // runBlocking makes the session save finish before the activity is built.
        runBlocking { AppComponent.get(SaveSessionUseCase::class.java).saveSession(SessionData(token, true)) }
        DictApplication.appActivityTracker.setUsername(mobile)
    }

    @After
    fun tearDown() = server.stop()

    private fun settle(done: () -> Boolean) {
        // If the deadline passes, settle returns without failing. The caller's next assertion then
        // reports what is on screen.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Effects keyed on a new state run only once Compose is idle.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * True if at least one node's text matches exactly. It does not wait, so it is meant to be
     * polled through settle.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The fragment now on top of the navigation host. Assertions compare its class name as a
     * string.
     */
    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Null unless the latest dialog is an AlertDialog that is still showing. A dismissed alert
     * therefore reads as no alert.
     */
    private fun alertText(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /** The dashboard's menu tab, its Settings row, then on to the PIN screen. */
    private fun reachPinScreen() {
        activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        settle { activity.findViewById<View>(R.id.drawerName) != null }
        val rows = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains "Settings", ignoring case.
        // single() fails if a second row matches. The click goes to the row's parent, which holds
        // the click handler.
        activity.findViewById<View>(R.id.drawerName)!!.rootView.findViewsWithText(rows, "Settings", View.FIND_VIEWS_WITH_TEXT)
        (rows.single().parent as View).performClick()
        settle { shown("Account Settings") }
        compose.onNodeWithText("Account Settings").performClick()
        settle { shown("Access and Control") }
        compose.onNodeWithText("Access and Control").performClick()
        settle { shown("Reason") }
        // Deactivate waits for a reason.
        compose.onNodeWithText("Deactivate").assertIsNotEnabled()

        compose.onNodeWithText("Reason").performClick()
        settle { shown("Lack of value") }
        compose.onNodeWithText("Lack of value").performClick()
        // The list of reasons has closed once another option, such as "Too many bugs", is no
        // longer shown.
        settle { !shown("Too many bugs") }
        compose.onNodeWithText("Deactivate").performClick()
        settle { activity.findViewById<EditText>(R.id.pinView) != null }
    }

    private fun enter(id: Int, code: String) {
        activity.findViewById<EditText>(id)!!.setText(code)
        // Typing can set off a request and a navigation that this helper has no condition for. It
        // always pumps 20 rounds of looper, Compose idling and sleep.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); compose.waitForIdle(); Thread.sleep(20) }
    }

    @Test
    fun pinThenSmsCodeDeletesTheAccountAndLoginStartsAnew() {
        signIn("+639171234567")
        reachPinScreen()
        enter(R.id.pinView, "135790")
        settle { activity.findViewById<EditText>(R.id.otpView) != null }
        // A number starting with +63 takes the SMS code branch.
        assertEquals("com.soldedor.egov.ui.deactivate.smsotp.DeactivateOtpFragment", current()?.javaClass?.name)

        enter(R.id.otpView, server.state.lastOtp("+639171234567")!!)
        // nextStartedActivity removes the intent it returns, so a second read would give null. The
        // checks therefore run inside the poll, at the moment the intent first appears.
        settle { shadowOf(activity).nextStartedActivity?.also {
            assertEquals(LoginNumberActivity::class.java.name, it.component?.className)
            assertEquals("com.soldedor.egov.ui.deactivate.success.DeactivateSuccessFragment", current()?.javaClass?.name)
        } != null }

        assertTrue(account.deactivated)
        // After deactivation the server no longer maps the old token to any account, and the app's
        // stored token is empty.
        assertNull(server.state.accountForToken(token))
        assertEquals("", DictApplication.appActivityTracker.getToken())
    }

    @Test
    fun aWrongPinIsRefusedAndSendsNoCode() {
        signIn("+639171234567")
        reachPinScreen()
        enter(R.id.pinView, "000000")
        settle { alertText() != null }
        assertEquals("Incorrect PIN. Please try again.", alertText())
        // No code was issued for the number, so the refusal happened before any code was sent.
        assertNull(server.state.lastOtp("+639171234567"))
        assertEquals("com.soldedor.egov.ui.deactivate.pin.DeactivatePinFragment", current()?.javaClass?.name)
    }

    @Test
    fun withoutALocalNumberTheCodeGoesByEmailAndAWrongOneIsRefused() {
        // This number lacks the +63 prefix, so the code goes to the account's e-mail address.
        signIn("09171234567")
        reachPinScreen()
        enter(R.id.pinView, "135790")
        settle { activity.findViewById<EditText>(R.id.textInputEditText0) != null }
        assertEquals("com.soldedor.egov.ui.deactivate.emailotp.DeactivateEmailOtpFragment", current()?.javaClass?.name)
        // Chooses a code that differs from the issued one, the same way the dashboard test does.
        val wrong = if (server.state.lastOtp("09171234567") == "000000") "111111" else "000000"
        enter(R.id.textInputEditText0, wrong)
        settle { alertText() != null }
        assertEquals("The one-time PIN is invalid or has expired.", alertText())
        assertFalse(account.deactivated)
        assertEquals("com.soldedor.egov.ui.deactivate.emailotp.DeactivateEmailOtpFragment", current()?.javaClass?.name)
    }
}
