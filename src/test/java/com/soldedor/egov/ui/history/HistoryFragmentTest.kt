/*
 * Tests the Inbox tab over a stub-server catalogue seeded in setUp. The catalogue has three
 * groups, Alerts, My eGovDocs and My Transactions, with unread counts 2, 1 and 0, plus two unread
 * notices and two unread documents. Some tests append rows before openInbox so that a list has
 * more than one page. Compose nodes are found by text or by click action; in a list, index 0 is
 * the back arrow and index 1 the menu, whose dialog holds the read-all button. The document test
 * reads the view model's uiState directly so it can count rows that are off screen.
 */
package com.soldedor.egov.ui.history

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.history.egovdocs.HistoryEGovDocsViewModel
import com.soldedor.egov.ui.webview.WebViewActivity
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
import org.robolectric.shadows.ShadowDialog
import session.SessionData

// The dashboard's Inbox tab: the server's inbox groups with their unread counts, the notification
// list and "read all", the eGov documents, and the transactions (none yet).
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        // The stub server serves these catalogue lists, so rows added to them before a request
        // appear in its response.
        val c = HomeRoutes.catalogue(server.state)
        // forEachIndexed gives IDs 1 to 3 and unread counts 2, 1 and 0, so "2" on screen can only
        // be the Alerts count.
        listOf("NOTIFICATIONS" to "Alerts", "EGOV_DOCS" to "My eGovDocs", "TRANSACTIONS" to "My Transactions").forEachIndexed { i, (code, name) ->
            c.notifications += JsonObject().apply {
                addProperty("id", i + 1); addProperty("code", code); addProperty("name", name); addProperty("unread_count", 2 - i)
            }
        }
        (1..2).forEach { id ->
            c.logs += JsonObject().apply { addProperty("id", id); addProperty("title", "Notice $id"); addProperty("is_unread", 1) }
            // Each seeded document has a redirect URL and with_sso set to 0; tapping one starts
            // WebViewActivity.
            c.docs += JsonObject().apply {
                addProperty("id", id); addProperty("title", "Certificate $id"); addProperty("is_unread", 1)
                addProperty("redirect_url", "https://docs.example.invalid/$id"); addProperty("with_sso", 0)
            }
        }
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * True when at least one Compose node shows exactly this text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openInbox(): SuperDashboardActivity {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        activity.findViewById<View>(egov.app.R.id.historyFragment)!!.performClick()
        // A category opens only once the inbox holds the profile.
        TestServer.settle { shown("Alerts") && shown("2") && inboxProfile(activity) != null }
        return activity
    }

    /**
     * Returns the profile in the HistoryViewModel of the top HistoryFragment; it is null until the
     * profile loads, or when another screen is on top.
     */
    private fun inboxProfile(activity: SuperDashboardActivity) =
        (activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.lastOrNull() as? HistoryFragment)
            ?.let { ViewModelProvider(it)[HistoryViewModel::class.java].state.value.profile }

    @Test
    fun theNotificationListIsReadAllFromItsMenu() {
        // A full first page (15 rows), so the reload after "read all" must start from page 1 again.
        HomeRoutes.catalogue(server.state).logs += (3..15).map { id -> JsonObject().apply { addProperty("id", id); addProperty("title", "Notice $id"); addProperty("is_unread", 1) } }
        openInbox()
        compose.onNodeWithText("Alerts").performClick()
        TestServer.settle { shown("Notice 2") }

        // The top bar's menu (back arrow, then the menu) offers "read all".
        compose.onAllNodes(hasClickAction())[1].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(egov.app.R.id.readAllButton)!!.performClick()
        // After read all, the only clickable node left is the back arrow.
        TestServer.settle { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size == 1 }
        assertEquals(1, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size)

        // Back in the inbox, the server counts nothing unread.
        compose.onAllNodes(hasClickAction())[0].performClick()
        // Once "2" is gone, the Alerts group no longer shows an unread count.
        TestServer.settle { shown("Alerts") && !shown("2") }
        assertEquals(false, shown("2"))
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    fun theNotificationListPagesInOnScrollAndReadAllLeavesNoPageUnread() {
        // Twenty notices make a full first page of 15 and a second page of 5.
        HomeRoutes.catalogue(server.state).logs += (3..20).map { id -> JsonObject().apply { addProperty("id", id); addProperty("title", "Notice $id"); addProperty("is_unread", 1) } }
        openInbox()
        compose.onNodeWithText("Alerts").performClick()
        TestServer.settle { shown("Notice 1") }
        // Only the rows on screen are built; the second page comes once the list is scrolled to its end.
        assertEquals(false, shown("Notice 15"))
        // Index 15 is past the first page, so reaching it makes the list load page 2.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(15)
        TestServer.settle { shown("Notice 16") }

        compose.onAllNodes(hasClickAction())[1].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(egov.app.R.id.readAllButton)!!.performClick()
        // Waits until the reload after read all has brought Notice 16, from page 2, back.
        TestServer.settle { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size == 1 && shown("Notice 16") }
        assertEquals(1, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size)
        // Notice 16 appears only once, so the reload did not add page 2 twice.
        assertEquals(1, compose.onAllNodesWithText("Notice 16").fetchSemanticsNodes().size)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        assertEquals(true, shown("Notice 1"))
    }

    @Test
    fun readingAllTheEGovDocumentsAfterTwoPagesReloadsEveryPageAsRead() {
        // Twenty documents, over two pages; the ones added here have no redirect URL.
        HomeRoutes.catalogue(server.state).docs += (3..20).map { id -> JsonObject().apply { addProperty("id", id); addProperty("title", "Certificate $id"); addProperty("is_unread", 1) } }
        val activity = openInbox()
        compose.onNodeWithText("My eGovDocs").performClick()
        TestServer.settle { shown("Certificate 1") }
        // The HistoryEGovDocsViewModel of the top fragment; its uiState holds every loaded row,
        // including rows off screen.
        val docs = ViewModelProvider(activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.last())[HistoryEGovDocsViewModel::class.java].uiState
        // Index 14 is the last row of the first page; the size check of 20 shows page 2 has loaded
        // too.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(14)
        TestServer.settle { compose.waitForIdle(); docs.value.eGovDocs.size == 20 }

        compose.onAllNodes(hasClickAction())[1].performClick()
        // In this dialog, firstButton is the documents' read-all action.
        ShadowDialog.getLatestDialog().findViewById<View>(egov.app.R.id.firstButton)!!.performClick()
        TestServer.settle { compose.waitForIdle(); docs.value.eGovDocs.size == 20 && docs.value.eGovDocs.none { it.isUnread == 1 } }
        // IDs 1 to 20 each appear once and in order, so every page was reloaded, not only the
        // first.
        assertEquals((1L..20L).toList(), docs.value.eGovDocs.map { it.id })
        assertEquals(true, docs.value.eGovDocs.none { it.isUnread == 1 })
    }

    @Test
    fun theEGovDocumentsComeFromTheServerAndTransactionsAreEmpty() {
        val activity = openInbox()
        compose.onNodeWithText("My eGovDocs").performClick()
        TestServer.settle { shown("Certificate 2") }
        compose.onNodeWithText("Certificate 2").performClick()
        // nextStartedActivity reads the recorded start of the activity without running it.
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Index 0 is the back arrow, which returns to the inbox groups.
        compose.onAllNodes(hasClickAction())[0].performClick()
        TestServer.settle { shown("My Transactions") }
        compose.onNodeWithText("My Transactions").performClick()
        // The server holds no transaction rows, so the group shows its empty message.
        TestServer.settle { shown("No Transactions yet") }
        compose.onNodeWithText("No Transactions yet").assertExists()
    }
}
