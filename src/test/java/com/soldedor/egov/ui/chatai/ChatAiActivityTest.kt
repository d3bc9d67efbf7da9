/*
 * Opens the dashboard as a verified, signed-in account, taps the home badge, and follows the chat
 * activity it starts. The empty Compose rule starts no activity of its own. It lets the test find,
 * drive and wait on Compose nodes in the activities OpenScreens builds. Progress is checked on the
 * chat view model's state, polled with the looper idled between checks.
 */
package com.soldedor.egov.ui.chatai

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.home.HomeFragment
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionData

// The chat's one way in: the badge on home, shown to a verified account while eGov AI is on.
@RunWith(RobolectricTestRunner::class)
class ChatAiActivityTest {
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
        // Signed in as sign-in leaves it: the session and the data store's token.
        val token = server.state.issueToken(account)
        // The session goes to the activity tracker and the token to the data store, both before
        // the dashboard opens.
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs up to 200 rounds that idle the looper and Compose with 25 ms sleeps. It returns early
     * when the condition holds and does not fail on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    // Opens home with the profile loaded and taps where the badge stands (home's top-left corner).
    private fun tapTheBadgeOnHome(): SuperDashboardActivity {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        // single() throws unless the activity holds exactly one fragment with exactly one child,
        // and that child must be HomeFragment.
        val home = { activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as HomeFragment }
        TestServer.settle { home().viewModel.uiState.value.profile != null }
        compose.waitForIdle()
        // 12 dp from the root's top-left, converted to pixels for the current density, lands on
        // the badge.
        compose.onNode(isRoot()).performTouchInput { click(Offset(12.dp.toPx(), 12.dp.toPx())) }
        // peek leaves the started intent in place, so callers can still take it with
        // nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return activity
    }

    @Test
    fun aPickedCategoryAnswersTheMessageSent() {
        val started = shadowOf(tapTheBadgeOnHome()).nextStartedActivity
        assertEquals(ChatAiActivity::class.java.name, started.component?.className)
        // The chat activity is built from the intent the badge started.
        val chat = screens.build(ChatAiActivity::class.java, started).setup().get()

        waitFor { chat.viewModel.uiState.value.aiServices.isNotEmpty() }
        compose.onNodeWithText("eGov AI Assistant").performClick()
        waitFor { chat.viewModel.uiState.value.chats.any { it.message == "Hi! How can I help you today?" } }

        compose.onNode(hasSetTextAction()).performTextInput("12 + 30")
        compose.onNode(hasSetTextAction()).performImeAction()

        // Waits for the answer before reading the chat list, so both the user's message and the
        // reply are in it.
        waitFor { chat.viewModel.uiState.value.chats.any { it.isFromUser == false && it.message == "12 + 30 = 42" } }
        val chats = chat.viewModel.uiState.value.chats
        assertEquals(true, chats.any { it.isFromUser == true && it.message == "12 + 30" })
        assertEquals(true, chats.any { it.isFromUser == false && it.message == "12 + 30 = 42" })
    }

    @Test
    fun withEGovAiSwitchedOffHomeShowsNoBadge() {
        DictApplication.appActivityTracker.setChatAiEnabled(false)

        // With no badge to tap, no activity starts; waitFor runs all 200 rounds and
        // nextStartedActivity is null.
        assertNull(shadowOf(tapTheBadgeOnHome()).nextStartedActivity)
    }

    @Test
    fun aQuickSecondEditInTheTranslatorDropsTheFirstOnesAnswer() {
        val chat = screens.build(ChatAiActivity::class.java, shadowOf(tapTheBadgeOnHome()).nextStartedActivity).setup().get()
        waitFor { chat.viewModel.uiState.value.aiServices.isNotEmpty() }
        compose.onNodeWithText("Translator").performClick()
        waitFor { chat.viewModel.uiState.value.aiService?.type == "TRANSLATOR" }

        // Every state the chat passes through, as it is set.
        val seen = HashSet<String?>()
        // Unconfined starts the collector at once on this thread, so it records the current state
        // before the edits. A set keeps each prompt only once.
        chat.lifecycleScope.launch(Dispatchers.Unconfined) { chat.viewModel.uiState.collect { seen += it.translatedData?.prompt } }
        compose.onNode(hasSetTextAction()).performTextReplacement("good")
        compose.onNode(hasSetTextAction()).performTextReplacement("good morning")
        // Forty rounds of 50 ms looper time give the translation requests time to answer.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        // The prompt good never appears in the state. Only null, from before any translation, and
        // good morning, the last edit, do.
        assertEquals(setOf(null, "good morning"), seen)
    }
}
