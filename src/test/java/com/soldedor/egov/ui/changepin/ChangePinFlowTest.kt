/*
 * Runs the change-PIN screens in a bare FragmentActivity, against a server account whose PIN is
 * 135790. The graph is built in code from just the three screens and the two actions that join
 * them. Setup saves a signed-in session and username before the activity is built. Each step sets
 * text or clicks, then idles the main looper with short real sleeps so requests to the server can
 * finish.
 */
package com.soldedor.egov.ui.changepin

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.changepin.newpin.NominateNewPinFragment
import com.soldedor.egov.ui.changepin.success.ChangePinSuccessFragment
import egov.app.R
import egov.server.ServerState
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionData

/**
 * Change PIN and nominate a new one, driven from the settings' change-PIN screens as the
 * dashboard's navigation graph joins them.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePinFlowTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer
    private lateinit var account: ServerState.Account
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", null).also { it.pin = "135790" }
        val token = server.state.issueToken(account)
        runBlocking { AppComponent.get(SaveSessionUseCase::class.java).saveSession(SessionData(token, true)) }
        DictApplication.appActivityTracker.setUsername("09171234567")

        val activity = screens.build(FragmentActivity::class.java).setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = R.id.changePinFragment) {
            fragment<ChangePinFragment>(R.id.changePinFragment) {
                action(R.id.action_changePinFragment_to_nominateNewPinFragment) { destinationId = R.id.nominateNewPinFragment }
            }
            fragment<NominateNewPinFragment>(R.id.nominateNewPinFragment) {
                action(R.id.action_nominateNewPinFragment_to_changePinSuccessFragment) { destinationId = R.id.changePinSuccessFragment }
            }
            fragment<ChangePinSuccessFragment>(R.id.changePinSuccessFragment)
        }
        idle()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs ten rounds of 100 ms looper time plus 20 ms of real sleep. That is about a second of
     * simulated time and 200 ms of wall time for background work to post back.
     */
    private fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun current() = host.childFragmentManager.primaryNavigationFragment

    /**
     * Gives the message of the newest dialog only if it is a showing AppCompat AlertDialog,
     * otherwise null.
     */
    private fun alertText(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    private fun enterCurrentPin(pin: String) {
        val change = current() as ChangePinFragment
        change.binding.pinInput.setText(pin)
        idle()
        // After the click, a hundred idle rounds give the PIN check time to reach the server and
        // move on.
        change.binding.secondButton.performClick()
        repeat(10) { idle() }
    }

    @Test
    fun theCurrentPinThenANewOneTwiceChangesIt() {
        enterCurrentPin("135790")
        val nominate = current() as NominateNewPinFragment
        // binding is read by reflection, so the test depends on that field's name.
        val binding = nominate.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(nominate) as app.binding.NominateNewPinBinding
        binding.pinInput.setText("246810")
        idle()
        // The same PIN goes in twice, as the new PIN and its confirmation, with idling after each.
        binding.pinInput.setText("246810")
        idle()
        binding.secondButton.performClick()
        repeat(10) { idle() }

        assertEquals(R.id.changePinSuccessFragment, host.navController.currentDestination?.id)
        // account.pin is the server's record, so this shows the change reached the server, not
        // just the screen.
        assertEquals("246810", account.pin)
    }

    @Test
    fun aWrongCurrentPinIsRefused() {
        enterCurrentPin("000000")
        assertEquals("Incorrect PIN. Please try again.", alertText())
        // A refused PIN leaves the flow on the first screen.
        assertEquals(R.id.changePinFragment, host.navController.currentDestination?.id)
    }
}
