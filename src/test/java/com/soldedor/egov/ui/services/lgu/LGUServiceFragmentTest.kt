/*
 * Checks which LGU services the dashboard shows, against a stub server. setUp starts the server
 * and seeds an account whose profile municipality code matches one of two LGUs. It also adds a
 * main "LGU" service and one service under each LGU, then signs in. The first test taps through
 * the Compose screens from home to the LGU list, the search, a picked municipality and the SSO
 * launch, while current() reports which fragment is on top. The second test calls the LGU
 * repository directly to check its cache across a failed refresh. tearDown stops the server after
 * every test.
 */
package com.soldedor.egov.ui.services.lgu

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.services.search.ServiceSearchFragment
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.LGURepository
import session.SessionData

// From the home screen the LGU service lists the services of the account's municipality's LGU; a
// municipality picked in the search lists its own LGU's services, and one opens its partner's sign-in.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class LGUServiceFragmentTest {
    /**
     * OpenScreens builds the activities the tests drive; order = 1 fixes its place among the
     * class's rules, where the compose rule keeps the default order.
     */
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * An empty compose rule launches no activity itself; it finds the Compose content of whatever
     * activity screens.build starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    /**
     * Builds one active LGU record: municipality_name repeats name, and its single sub-agency gets
     * the id times ten, so LGU 7 gets sub-agency 70.
     */
    private fun lgu(id: Int, name: String, code: String) = JsonObject().apply {
        addProperty("id", id); addProperty("name", name); addProperty("municipality_code", code)
        addProperty("municipality_name", name); addProperty("is_active", 1)
        add("sub_agencies", JsonArray().apply { add(JsonObject().apply { addProperty("id", id * 10) }) })
    }

    /**
     * Builds one active service under the agency id; its redirect_url and name are what the SSO
     * launch must carry.
     */
    private fun service(id: Int, agency: Int, name: String, url: String) = JsonObject().apply {
        addProperty("id", id); addProperty("agency_id", agency); addProperty("name", name)
        addProperty("is_active", 1); addProperty("redirect_url", url)
    }

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("kyc_level", "Verified")
        // This equals Laoag City's code below, so the LGU list opened from home is expected to
        // show Laoag's service and not Batac's.
        account.profile.addProperty("municipality_code", "012812")
        val c = HomeRoutes.catalogue(server.state)
        // A main, active service with code LGU and sequence 1 gives the home screen the "Local
        // Government" entry the test taps.
        c.services += JsonObject().apply {
            addProperty("id", 6); addProperty("name", "Local Government"); addProperty("code", "LGU")
            addProperty("type", "main"); addProperty("is_active", 1); addProperty("sequence", 1)
        }
        c.lgus += lgu(7, "Laoag City", "012812")
        c.lgus += lgu(8, "Batac City", "012805")
        // Keyed by LGU id as a string: "7" holds Laoag's only service and "8" Batac's, so the
        // service on screen shows which LGU was loaded.
        c.subAgencies["7"] = listOf(service(71, 7, "Business Permit", "https://permit.laoag.example.invalid"))
        c.subAgencies["8"] = listOf(service(81, 8, "Community Tax Certificate", "https://ctc.batac.example.invalid"))
        // Signed in as the sign-in screen leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns a boolean instead of asserting, so it works as a settle condition that stays false
     * while the node is absent.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * single() fails if the activity holds more than one top-level fragment; the last child of
     * that host is the screen on top of its stack.
     */
    private fun current(activity: SuperDashboardActivity) =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.last()

    // The banner: the tall clickable without text above the list (the top bar's back icon is the other one).
    private val banner = hasClickAction() and SemanticsMatcher("180 dp tall, no text") {
        // The 180 dp limit is converted with the node's own density, so the match holds at any
        // screen density.
        !it.config.contains(SemanticsProperties.Text) && it.size.height >= it.layoutInfo.density.run { 180.dp.roundToPx() }
    }

    @Test
    fun aPickedMunicipalitysServiceOpensItsPartnersSignIn() {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { shown("Local Government") }

        compose.onNodeWithText("Local Government").performClick()
        TestServer.settle { shown("Business Permit") }
        assertEquals(LGUServiceFragment::class.java, current(activity).javaClass)
        // Batac's service is absent, so only the account's municipality was loaded.
        assertEquals(false, shown("Community Tax Certificate"))

        compose.onNode(banner).performClick()
        // waitForIdle inside the condition lets the search screen recompose between checks;
        // "Batac" must be the node's whole text, because onAllNodesWithText matches exactly unless
        // substring is set.
        TestServer.settle { compose.waitForIdle(); shown("Batac") }
        assertEquals(ServiceSearchFragment::class.java, current(activity).javaClass)
        compose.onNodeWithText("Batac").performClick()
        TestServer.settle { compose.waitForIdle(); shown("Community Tax Certificate") }
        assertEquals(LGUServiceFragment::class.java, current(activity).javaClass)
        assertEquals(false, shown("Business Permit"))
        // Once a different municipality has been picked, the screen offers to make it the default
        // LGU.
        compose.onNodeWithText("Set Batac as Default LGU").assertExists()

        compose.onNodeWithText("Community Tax Certificate").performClick()
        compose.waitForIdle()
        // peek leaves the recorded launch in place, so the next line can still take it.
        TestServer.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The launch must carry Batac's service: its redirect_url and its name as the title.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.soldedor.egov.ui.sso.SsoActivity", started.component?.className)
        assertEquals("https://ctc.batac.example.invalid", started.getStringExtra("SsoActivity.EXTRA_REDIRECT_URL"))
        assertEquals("Community Tax Certificate", started.getStringExtra("SsoActivity.EXTRA_TITLE"))
    }

    @Test
    fun aFailedRefreshGivesNoCachedLguOfAnotherMunicipality() = runBlocking {
        val lgus = AppComponent.get(LGURepository::class.java)
        // Both calls pass true; this first one, made while the server is up, returns and keeps
        // Laoag City for code 012812.
        val laoag = lgus.getLGUs(true, LGUFilterQuery(type = "lgu", keyword = "", municipalityCode = "012812"))
        assertEquals(listOf("Laoag City"), (laoag as Result.Success).data.map { it.name })
        // With the server stopped, the next call cannot refresh from the network.
        server.stop()
        val batac = lgus.getLGUs(true, LGUFilterQuery(type = "lgu", keyword = "", municipalityCode = "012805"))
        // The cast means a failed refresh must still come back as Success, and its list must be
        // empty rather than Laoag's cached LGU under Batac's code.
        assertEquals(emptyList<String>(), (batac as Result.Success).data.map { it.name })
    }
}
