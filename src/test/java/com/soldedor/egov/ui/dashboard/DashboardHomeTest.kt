/*
 * In setUp, seeds the stub server's home catalogue with two services, one foreign-panel page, one
 * favourite, two notification boxes and three news items, and signs the account in. The tests then
 * open the dashboard and check what the home and news screens show and which page each tap starts.
 * open waits until a seeded service is shown. opened waits for the next started activity, returns
 * its redirect URL and removes that intent from the queue, so consecutive calls see consecutive
 * starts. Tests that need more data add it to the catalogue before calling open.
 */
package com.soldedor.egov.ui.dashboard

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import android.content.DialogInterface
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.webview.WebViewActivity
import egov.server.routes.DigitalidRoutes
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.soldedor.egov.data.repository.store.SessionDataStore
import kotlinx.coroutines.runBlocking
import session.SessionData

// After sign-in the app opens the dashboard, which hosts the home screen: its service shortcuts
// and the news come from the server.
// A tall screen, so the lists show all their rows without scrolling.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class DashboardHomeTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var account: egov.server.ServerState.Account

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("kyc_level", "Verified")
        // eTravel gets id and sequence 1 and PhilHealth gets 2, each with a redirect URL that ends
        // in its name.
        val c = HomeRoutes.catalogue(server.state)
        listOf("eTravel", "PhilHealth").forEachIndexed { i, name ->
            c.services += JsonObject().apply {
                addProperty("id", i + 1); addProperty("name", name); addProperty("type", "main")
                addProperty("is_active", 1); addProperty("sequence", i + 1)
                addProperty("redirect_url", "https://service.example.invalid/$name")
            }
        }
        // This page is found later by its content description, not by text.
        c.panels["FOREIGN"] = listOf(page("Visa Assistance").apply { addProperty("is_active", true) })
        // Favourites are keyed by the account's uniqueId.
        c.favorites[account.uniqueId] = listOf(page("Tax Filing"))
        // Two boxes with 1 and 2 unread give the Inbox (3) label checked later, since 1 + 2 = 3.
        c.notifications += (1..2).map { JsonObject().apply { addProperty("id", it); addProperty("name", "Box $it"); addProperty("unread_count", it) } }
        (1..3).forEach { id ->
            c.news += JsonObject().apply {
                addProperty("id", id); addProperty("description", "Bulletin number $id"); addProperty("category_id", 7)
                // Only bulletin 1 is featured, which is why it appears twice on the news tab and
                // the others appear once.
                addProperty("redirect_url", "https://news.example.invalid"); addProperty("featured", if (id == 1) 1 else 0)
            }
        }
        // Signed in as sign-in leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The id is the title's length, so Tax Filing gets 10 and Visa Assistance gets 15; the
     * redirect URL ends in the title itself.
     */
    private fun page(title: String) = JsonObject().apply {
        addProperty("id", title.length); addProperty("title", title); addProperty("label", title); addProperty("is_active", 1)
        addProperty("redirect_url", "https://service.example.invalid/$title")
    }

    private fun open(): SuperDashboardActivity {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        // Waits until a seeded service is on screen, which shows the server's services have
        // arrived.
        TestServer.settle { compose.onAllNodesWithText("PhilHealth").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    /**
     * Waits for Compose, then until a start is queued; nextStartedActivity then removes it, so the
     * next call waits for a new start.
     */
    private fun opened(activity: SuperDashboardActivity): String? {
        compose.waitForIdle()
        TestServer.settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_REDIRECT_URL)
    }

    @Test
    fun theDashboardOpensOnHomeWithTheServersServices() {
        val activity = open()

        val host = activity.supportFragmentManager.fragments.single()
        // The dashboard holds a single fragment, and that fragment's only child must be the home
        // screen.
        assertEquals("com.soldedor.egov.ui.home.HomeFragment", host.childFragmentManager.fragments.single().javaClass.name)
        compose.onNodeWithText("eTravel").assertIsDisplayed()
        compose.onNodeWithText("PhilHealth").assertIsDisplayed()
        assertTrue(compose.onAllNodesWithText("News and Articles").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun theMoreAndLessTilesWidenAndNarrowTheServices() {
        // Adds six more services plus the More and Less tiles. Because i starts at 0 and each id
        // and sequence is i + 3, Service 3 to Service 8 get their own numbers, More gets 9 and
        // Less gets 10.
        val c = HomeRoutes.catalogue(server.state)
        ((3..8).map { "Service $it" to "S$it" } + listOf("More" to "MORE", "Less" to "LESS")).forEachIndexed { i, (name, code) ->
            c.services += JsonObject().apply {
                addProperty("id", i + 3); addProperty("name", name); addProperty("code", code); addProperty("type", "main")
                addProperty("is_active", 1); addProperty("sequence", i + 3)
            }
        }
        open()
        val shown = { text: String -> compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("More").performClick()
        // Pressing More widens the list until the More tile itself is gone.
        TestServer.settle { !shown("More") }
        // Less keeps the first seven and the More tile; More again brings back the rest.
        compose.onNodeWithText("Less").performClick()
        TestServer.settle { shown("More") }
        assertTrue(!shown("Service 8"))
        compose.onNodeWithText("More").performClick()
        TestServer.settle { shown("Service 8") }
        assertTrue(shown("Service 8") && shown("Less"))
    }

    @Test
    fun theNewsTabListsTheServersNewsAndOpensOne() {
        val activity = open()

        // The news tab is the dashboard's view newsFragment, clicked as a plain view.
        activity.findViewById<android.view.View>(egov.app.R.id.newsFragment)!!.performClick()
        // The featured bulletin stands both in the featured row and in the list.
        TestServer.settle { compose.onAllNodesWithText("Bulletin number 1").fetchSemanticsNodes().size == 2 }

        val host = activity.supportFragmentManager.fragments.single()
        // The news screen is expected as the last of the host's child fragments.
        assertEquals("com.soldedor.egov.ui.news.NewsFragment", host.childFragmentManager.fragments.last().javaClass.name)
        assertEquals(1, compose.onAllNodesWithText("Bulletin number 3").fetchSemanticsNodes().size)
        compose.onNodeWithText("Bulletin number 2").performClick()
        // The seeded redirect_url has no path, yet the page opened is expected at /2, the id of
        // the tapped item.
        assertEquals("https://news.example.invalid/2", opened(activity))
    }

    @Test
    fun theServersBannerShortcutAndFavouriteOpenTheirPages() {
        val activity = open()
        TestServer.settle { compose.onAllNodesWithText("Tax Filing").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Tax Filing").performClick()
        // Each opened call consumes one start, so these three checks see the favourite, the
        // shortcut and the banner in order.
        assertEquals("https://service.example.invalid/Tax Filing", opened(activity))
        compose.onNodeWithText("PhilHealth").performClick()
        assertEquals("https://service.example.invalid/PhilHealth", opened(activity))
        compose.onNodeWithContentDescription("Visa Assistance").performClick()
        assertEquals("https://service.example.invalid/Visa Assistance", opened(activity))
    }

    @Test
    fun theInboxCountsTheUnreadNotificationsAndOpensHistory() {
        val activity = open()
        TestServer.settle { compose.onAllNodesWithText("Inbox (3)").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Inbox (3)").performClick()
        compose.waitForIdle()
        val host = activity.supportFragmentManager.fragments.single()
        assertEquals("com.soldedor.egov.ui.history.HistoryFragment", host.childFragmentManager.fragments.last().javaClass.name)
    }

    @Test
    fun theAccountsIdsAreOfferedForOfflineUse() {
        // Adds one ID to the account's digital_ids list before the dashboard opens, and the
        // dashboard then shows its offer dialog.
        DigitalidRoutes.listOf(server.state, account, "digital_ids").add(JsonObject().apply {
            addProperty("id", 7); addProperty("type", "national_id"); addProperty("reference", "1234-5678-9012-3456")
        })
        open()
        TestServer.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // This offer is a framework android.app.AlertDialog, not the AppCompat dialog used
        // elsewhere.
        val offer = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()

        // The progress of the download (the GoID stand-in takes no credential, so it goes no further).
        val title = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<android.widget.TextView>(egov.app.R.id.appCompatTextView0)?.text?.toString() } }
        TestServer.settle { title().isNotEmpty() }
        assertEquals(listOf("Enabling Offline Mode"), title())
    }

    @Test
    fun withoutTheServerHomeShowsTheServicesItLastHad() {
        // A first dashboard run with the server up loads the services and is fully torn down
        // before the server stops.
        screens.build(SuperDashboardActivity::class.java).setup().also {
            TestServer.settle { compose.onAllNodesWithText("PhilHealth").fetchSemanticsNodes().isNotEmpty() }
        }.pause().stop().destroy()
        server.stop()

        // open still waits for PhilHealth, so it passes only if home shows the services from the
        // earlier run.
        open()
        compose.onNodeWithText("eTravel").assertIsDisplayed()
    }
}
