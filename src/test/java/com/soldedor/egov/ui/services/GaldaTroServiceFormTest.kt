package com.soldedor.egov.ui.services

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.services.galdatro.GaldaTroServiceFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionData

@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class GaldaTroServiceFormTest {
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
            addProperty("id", 7); addProperty("name", "eTravel"); addProperty("code", "ETRAVEL")
            addProperty("type", "main"); addProperty("is_active", 1); addProperty("sequence", 1)
            addProperty("is_passport_required", 1)
        }
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPassportServiceFromTheHomeScreenOpensTheETravelFormAndItsTip() {
        val activity = Robolectric.buildActivity(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("eTravel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("eTravel").performClick()
        compose.waitForIdle()
        TestServer.settle { compose.onAllNodesWithText("Scan Passport").fetchSemanticsNodes().isNotEmpty() }
        val f = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.last()
        assertEquals(GaldaTroServiceFragment::class.java, f.javaClass)
        compose.onNodeWithContentDescription("How to scan").performClick()
        compose.waitForIdle()
        TestServer.settle { compose.onAllNodesWithText("Lay the passport", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lay the passport", substring = true).assertExists()
    }
}
