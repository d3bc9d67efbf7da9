package com.soldedor.egov.ui.chatai

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.OpenScreens
import egov.server.StubServer
import egov.server.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionData

@RunWith(RobolectricTestRunner::class)
class ChatAiActivityTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var chat: ChatAiActivity
    private lateinit var screen: org.robolectric.android.controller.ActivityController<ChatAiActivity>

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        DictApplication.appActivityTracker.saveSession(SessionData(token = server.state.issueToken(account), loggedIn = true))
        screen = screens.build(ChatAiActivity::class.java).setup()
        chat = screen.get()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aPickedCategoryAnswersTheMessageSent() {
        waitFor { chat.viewModel.uiState.value.aiServices.isNotEmpty() }
        compose.onNodeWithText("eGov AI Assistant").performClick()
        waitFor { chat.viewModel.uiState.value.chats.any { it.message == "Hi! How can I help you today?" } }

        compose.onNode(hasSetTextAction()).performTextInput("12 + 30")
        compose.onNode(hasSetTextAction()).performImeAction()

        waitFor { chat.viewModel.uiState.value.chats.any { it.isFromUser == false && it.message == "12 + 30 = 42" } }
        val chats = chat.viewModel.uiState.value.chats
        assertEquals(true, chats.any { it.isFromUser == true && it.message == "12 + 30" })
        assertEquals(true, chats.any { it.isFromUser == false && it.message == "12 + 30 = 42" })
    }
}
