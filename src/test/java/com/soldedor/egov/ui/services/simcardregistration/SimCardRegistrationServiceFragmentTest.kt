/*
 * Hosts the SIM card registration fragment alone in a plain AppCompatActivity, over a stub server
 * seeded with two telcos, of which only the first has a redirect_url. setUp adds the fragment and
 * waits until the list has rendered. The test taps that first telco and reads the launch that
 * Robolectric's activity shadow recorded.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.soldedor.egov.ui.OpenScreens
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// SIM card registration: the server's telcos are listed; a telco with a partner site opens the
// SSO consent screen for it, one without shows the "coming soon" page.
@RunWith(RobolectricTestRunner::class)
class SimCardRegistrationServiceFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        val telcos = HomeRoutes.catalogue(server.state).telcos
        // This redirect_url is what the launch must carry as EXTRA_REDIRECT_URL.
        telcos.add(JsonObject().apply { addProperty("id", 1); addProperty("name", "Globe"); addProperty("redirect_url", "https://globe.example.invalid") })
        telcos.add(JsonObject().apply { addProperty("id", 2); addProperty("name", "DITO") })
        host = screens.build(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before setUp goes on, so its Compose content exists when
        // the condition below is checked.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SimCardRegistrationServiceFragment()).commitNow()
        // Waiting for the second telco's name means the whole list has rendered.
        TestServer.settle { compose.onAllNodesWithText("DITO").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTelcoWithAPartnerSiteOpensItsSsoScreen() {
        compose.onNodeWithText("Globe").performClick()
        compose.waitForIdle()
        TestServer.settle { shadowOf(host).peekNextStartedActivityForResult() != null }
        // The launch must carry the tapped telco's redirect_url and use its name as the screen
        // title.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("com.soldedor.egov.ui.sso.SsoActivity", started.component?.className)
        assertEquals("https://globe.example.invalid", started.getStringExtra("SsoActivity.EXTRA_REDIRECT_URL"))
        assertEquals("Globe", started.getStringExtra("SsoActivity.EXTRA_TITLE"))
    }

    }
