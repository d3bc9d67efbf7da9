/*
 * Drives the dashboard against a stub server that holds one main service flagged has_sub_service,
 * two sub-services under it and a signed-in verified account. openSubServices runs the shared path
 * from the home screen to the sub-service list and waits for it to load. From there one test opens
 * a sub-service in a web view, one taps an inactive entry to get the coming-soon dialog, and one
 * searches for text that matches no entry. The server is stopped after every test.
 */
package com.soldedor.egov.ui.services.subservice

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import egov.app.R
import session.SessionData

// From the home screen a service with sub-services opens their list; a picked sub-service opens
// its page.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class SubServiceFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("kyc_level", "Verified")
        val c = HomeRoutes.catalogue(server.state)
        c.services += JsonObject().apply {
            addProperty("id", 12); addProperty("name", "Passport Services"); addProperty("type", "main")
            // has_sub_service 1 makes the tap open SubServiceFragment instead of a service page,
            // as the first test asserts.
            addProperty("is_active", 1); addProperty("sequence", 1); addProperty("has_sub_service", 1)
        }
        // Keyed "12", the service's id as a string; mapIndexed gives ids 1 and 2 and URLs ending
        // in the index, so Passport Renewal gets /0 and Passport Appointment gets /1.
        c.subServices["12"] = listOf("Passport Renewal", "Passport Appointment").mapIndexed { i, name ->
            JsonObject().apply {
                addProperty("id", i + 1); addProperty("service_id", 12); addProperty("name", name)
                // Both entries are active and carry with_sso 0; the picked one is expected to open
                // in WebViewActivity, not SsoActivity.
                addProperty("status", "active"); addProperty("with_sso", 0)
                addProperty("redirect_url", "https://passport.example.invalid/$i")
            }
        }
        // Signed in as the sign-in screen leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the dashboard and, from its home screen, the service's sub-services. */
    private fun openSubServices(): SuperDashboardActivity {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("Passport Services").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Passport Services").performClick()
        compose.waitForIdle()
        // The second sub-service's name appearing means the list has loaded.
        TestServer.settle { compose.onAllNodesWithText("Passport Appointment").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    @Test
    fun aSubServicePickedFromTheHomeScreensServiceOpensItsPage() {
        val activity = openSubServices()
        // The activity holds a single host fragment; its last child is the sub-service list.
        val host = activity.supportFragmentManager.fragments.single()
        assertEquals(SubServiceFragment::class.java, host.childFragmentManager.fragments.last().javaClass)

        compose.onNodeWithText("Passport Appointment").performClick()
        compose.waitForIdle()
        // This launch is a plain start, not one for result, so peekNextStartedActivity is polled.
        TestServer.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.soldedor.egov.ui.webview.WebViewActivity", started.component?.className)
        // The URL ending in /1 belongs to the second entry, so the tapped row's own data was used.
        assertEquals("https://passport.example.invalid/1", started.getStringExtra("WebViewActivity.EXTRA_REDIRECT_URL"))
    }

    @Test
    fun anInactiveSubServiceShowsTheUnavailablePageAndOpensNothing() {
        // The second entry is marked inactive before the dashboard opens, so the server serves it
        // that way from the start.
        HomeRoutes.catalogue(server.state).subServices["12"]!![1].addProperty("status", "inactive")
        val activity = openSubServices()

        compose.onNodeWithText("Passport Appointment").performClick()
        compose.waitForIdle()
        // The condition needs the coming-soon subtitle view inside the latest dialog, which only
        // that page has.
        TestServer.settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.comingSoonSubtitle) != null }
        // The full-screen coming-soon page is up instead of the service's page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No activity was started for the inactive entry.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aSearchThatMatchesNoSubServiceShowsNoServicesFound() {
        openSubServices()

        // onNode requires exactly one node with a text-input action, here the search box.
        compose.onNode(hasSetTextAction()).performTextInput("Visa")
        TestServer.settle { compose.onAllNodesWithText("No Services found.").fetchSemanticsNodes().isNotEmpty() }
        // The search text matches neither entry, so the first entry is gone as well.
        assertTrue(compose.onAllNodesWithText("Passport Renewal").fetchSemanticsNodes().isEmpty())
    }
}
