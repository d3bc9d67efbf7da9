package com.soldedor.egov.ui.notifications

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.HomeRoutes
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

// Settings > Notifications: switching in-app notifications changes them on the server, and the
// server's answer is shown.
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var accountId: String

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        accountId = account.uniqueId
        // Signed in, as the sign-in screens leave it: the session and the data store's token.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
        val host = screens.build(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationsFragment()).commitNow()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun switchingInAppNotificationsChangesThemOnTheServer() {
        compose.onNodeWithText("In-App Notification").assertIsDisplayed()
        compose.onAllNodes(isToggleable())[1].performClick()

        // The loading dialog shows first; the answer's alert is the one with a message.
        val answer = { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message) }
        val end = System.currentTimeMillis() + 10_000
        while (answer() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // The rule's frame clock runs the recomposition whose effect shows the answer.
            compose.waitForIdle()
            Thread.sleep(25)
        }
        assertEquals(false, HomeRoutes.catalogue(server.state).inAppEnabled[accountId])
        val message = answer()
        assertEquals("In-app notifications are off.", message?.text?.toString())
    }
}
