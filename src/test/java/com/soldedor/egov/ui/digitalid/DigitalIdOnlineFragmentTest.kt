/*
 * Runs the dashboard end to end against the stub server. It seeds the account's profile fields and
 * one national ID in the account's digital_ids list, then signs in through both the activity
 * tracker and the session data store. It opens SuperDashboardActivity and taps the Mobile ID tab,
 * then polls until the card's "Enlarge ID" text appears or ten seconds of wall time pass. After
 * that it checks the view model's selected ID through the fragment found under the host's child
 * fragment manager. It also taps the card's buttons and checks the dialogs they open. The server
 * starts when the field initializes, once for each test instance.
 */
package com.soldedor.egov.ui.digitalid

import android.view.View
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdEnlargeDialogFragment
import com.soldedor.egov.ui.digitalid.dialogs.DigitalIdQRDialogFragment
import com.soldedor.egov.ui.digitalid.online.DigitalIdOnlineFragment
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.DigitalidRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionData

// The dashboard's Mobile ID tab opens the online IDs screen, which shows the holder's stored
// national ID and enlarges it and its QR code.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class DigitalIdOnlineFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theMobileIdTabShowsTheHoldersNationalIdAndEnlargesIt() {
        val account = server.state.createAccount("09171234567", "juan@example.com")
        account.profile.addProperty("nationality", "Filipino")
        account.profile.addProperty("accountLevel", "Verified")
        // The server record uses snake_case keys and a reference with dashes. The view model is
        // later expected to hold that same reference string.
        DigitalidRoutes.listOf(server.state, account, "digital_ids").add(JsonObject().apply {
            addProperty("id", 7); addProperty("type", "national_id")
            addProperty("reference", "1234-5678-9012-3456")
            addProperty("first_name", "JUAN"); addProperty("last_name", "DELA CRUZ")
        })
        // Signed in as the sign-in screen leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }

        val controller = screens.build(SuperDashboardActivity::class.java).setup()
        val activity = controller.get()
        val screen = ComposeScreen { activity.window.decorView }
        screen.settle()
        activity.findViewById<View>(egov.app.R.id.digitalIdOnlineFragment)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Each round advances the looper by 200 ms of clock. The loop ends silently on timeout,
        // and the next assertion prints the texts on screen.
        while (!screen.hasText("Enlarge ID") && System.currentTimeMillis() < end) screen.settle(200)

        // single() expects the navigation host to be the activity's only fragment. last() takes
        // the newest child, which is the tab just opened.
        val host = activity.supportFragmentManager.fragments.single()
        val fragment = host.childFragmentManager.fragments.last() as DigitalIdOnlineFragment
        assertTrue(screen.texts().toString(), screen.hasText("Enlarge ID"))
        assertEquals("1234-5678-9012-3456", fragment.viewModel.uiState.value.selectableDigitalId?.reference)

        // The card's buttons open, through the screen's own handlers, the enlarged ID and its QR.
        screen.click("Enlarge ID")
        // The dialog is looked up on the activity's fragment manager under its tag, not on the
        // child manager.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DigitalIdEnlargeDialogFragment") is DigitalIdEnlargeDialogFragment)
        screen.click("Enlarge QR")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DigitalIdQRDialogFragment") is DigitalIdQRDialogFragment)
    }
}
