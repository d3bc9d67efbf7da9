package com.soldedor.egov.ui.dashboard

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.soldedor.egov.data.repository.store.SessionDataStore
import kotlinx.coroutines.runBlocking
import session.SessionData

// After sign-in the app opens the dashboard, which hosts the home screen: its service shortcuts
// and the news come from the server.
// A tall screen, so the lists show all their rows without scrolling; an own sandbox, so that no
// screen left open by another test keeps Compose busy.
@Config(qualifiers = "w411dp-h2000dp", instrumentedPackages = ["com.soldedor.egov.ui.news"])
@RunWith(RobolectricTestRunner::class)
class DashboardHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        val c = HomeRoutes.catalogue(server.state)
        listOf("eTravel", "PhilHealth").forEachIndexed { i, name ->
            c.services += JsonObject().apply {
                addProperty("id", i + 1); addProperty("name", name); addProperty("type", "main")
                addProperty("is_active", 1); addProperty("sequence", i + 1)
            }
        }
        (1..3).forEach { id ->
            c.news += JsonObject().apply {
                addProperty("id", id); addProperty("description", "Bulletin number $id"); addProperty("category_id", 7)
                addProperty("redirect_url", "https://news.example.invalid/$id"); addProperty("featured", if (id == 1) 1 else 0)
            }
        }
        // Signed in as sign-in leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theDashboardOpensOnHomeWithTheServersServices() {
        val activity = Robolectric.buildActivity(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("PhilHealth").fetchSemanticsNodes().isNotEmpty() }

        val host = activity.supportFragmentManager.fragments.single()
        assertEquals("com.soldedor.egov.ui.home.HomeFragment", host.childFragmentManager.fragments.single().javaClass.name)
        compose.onNodeWithText("eTravel").assertIsDisplayed()
        compose.onNodeWithText("PhilHealth").assertIsDisplayed()
        assertTrue(compose.onAllNodesWithText("News and Articles").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun theNewsTabListsTheServersNews() {
        val activity = Robolectric.buildActivity(SuperDashboardActivity::class.java).setup().get()
        TestServer.settle { compose.onAllNodesWithText("PhilHealth").fetchSemanticsNodes().isNotEmpty() }

        activity.findViewById<android.view.View>(egov.app.R.id.newsFragment)!!.performClick()
        TestServer.settle { compose.onAllNodesWithText("Bulletin number 3").fetchSemanticsNodes().isNotEmpty() }

        val host = activity.supportFragmentManager.fragments.single()
        assertEquals("com.soldedor.egov.ui.news.NewsFragment", host.childFragmentManager.fragments.last().javaClass.name)
        assertTrue(compose.onAllNodesWithText("Bulletin number 2").fetchSemanticsNodes().isNotEmpty())
    }
}
