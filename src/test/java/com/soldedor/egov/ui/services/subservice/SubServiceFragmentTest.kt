package com.soldedor.egov.ui.services.subservice

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionData

// From the home screen a service with sub-services opens their list; a picked sub-service opens
// its page.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class SubServiceFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        val c = HomeRoutes.catalogue(server.state)
        c.services += JsonObject().apply {
            addProperty("id", 12); addProperty("name", "Passport Services"); addProperty("type", "main")
            addProperty("is_active", 1); addProperty("sequence", 1); addProperty("has_sub_service", 1)
        }
        c.subServices["12"] = listOf("Passport Renewal", "Passport Appointment").mapIndexed { i, name ->
            JsonObject().apply {
                addProperty("id", i + 1); addProperty("service_id", 12); addProperty("name", name)
                addProperty("status", "active"); addProperty("with_sso", 0)
                addProperty("redirect_url", "https://passport.example.invalid/$i")
            }
        }
        DictApplication.appActivityTracker.saveSession(SessionData(token = server.state.issueToken(account), loggedIn = true))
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

    @Test
    fun aSubServicePickedFromTheHomeScreensServiceOpensItsPage() {
        val activity = Robolectric.buildActivity(SuperDashboardActivity::class.java).setup().get()
        settle { compose.onAllNodesWithText("Passport Services").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Passport Services").performClick()
        settle { compose.onAllNodesWithText("Passport Appointment").fetchSemanticsNodes().isNotEmpty() }
        println("DEBUG dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " alert=" + (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() + "/" + shadowOf(it).message }) + " frags=" + activity.supportFragmentManager.fragments.single().childFragmentManager.fragments)
        val host = activity.supportFragmentManager.fragments.single()
        assertEquals(SubServiceFragment::class.java, host.childFragmentManager.fragments.last().javaClass)

        compose.onNodeWithText("Passport Appointment").performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.soldedor.egov.ui.webview.WebViewActivity", started.component?.className)
        assertEquals("https://passport.example.invalid/1", started.getStringExtra("WebViewActivity.EXTRA_REDIRECT_URL"))
    }
}
