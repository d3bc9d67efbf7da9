/*
 * Drives the chat assistant settings switch end to end on Robolectric's main looper. The fragment
 * sits in a bare AppCompatActivity, and clicking its switch must launch the PIN check screen for a
 * result. The test builds that screen from the launched intent, types the account's PIN and
 * confirms the answer dialog. It then hands the screen's result back to the host, after which the
 * switch must be on. setUp must run first: it starts the stub server, saves a session token for an
 * account whose PIN is 135790 and turns the assistant off, so the switch starts in the off state.
 */
package com.soldedor.egov.ui.chatai.settings

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.soldedor.egov.AppComponent
import com.soldedor.egov.DictApplication
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import egov.app.R
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import session.SessionData

@RunWith(RobolectricTestRunner::class)
class SettingsChatAiFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    /**
     * With no order given, this rule has the lower order and so is the outer rule around screens,
     * which has order 1.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph").also { it.pin = "135790" }
        runBlocking { AppComponent.get(SaveSessionUseCase::class.java).saveSession(SessionData(server.state.issueToken(account), true)) }
        DictApplication.appActivityTracker.setUsername("09171234567")
        DictApplication.appActivityTracker.setChatAiEnabled(false)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Advances the paused main looper in ten steps of 100 ms, 1 s in all, and lets Compose settle
     * after each step, so posted work and recomposition both catch up.
     */
    private fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
        }
    }

    @Test
    fun theSwitchTurnsTheAssistantOnOnceThePinIsChecked() {
        val hostController = screens.build(AppCompatActivity::class.java).setup()
        val host = hostController.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsChatAiFragment()).commitNow()
        idle()
        // The switch must start off, as setUp left it, before the click is tried.
        compose.onNode(isToggleable()).assertIsOff().performScrollTo().performClick()
        idle()

        // Reading the started intent also removes it from the shadow's queue; the same intent
        // object is handed back with the result further down.
        val pinCheck = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(CheckPinActivity::class.java.name, pinCheck.component?.className)
        val checkPin = screens.build(CheckPinActivity::class.java, pinCheck).setup()
        checkPin.get().findViewById<EditText>(R.id.pinView)!!.setText("135790")
        // Polls up to 100 times, each round giving 1 s of looper time plus 25 ms of real sleep,
        // until the newest dialog is a showing AlertDialog; the real sleep gives work outside the
        // main looper time to answer.
        val alert = run wait@{
            repeat(100) {
                idle()
                Thread.sleep(25)
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { return@wait it }
            }
            throw AssertionError("the PIN check showed no answer")
        }
        assertEquals("Your eGovAI is now enabled.", alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val answer = shadowOf(checkPin.get())
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        checkPin.pause().stop().destroy()

        // Delivers the PIN screen's result code and data to the host as the answer to the very
        // intent it started.
        shadowOf(host).receiveResult(pinCheck, answer.resultCode, answer.resultIntent)
        idle()
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(DictApplication.appActivityTracker.isChatAiEnabled())
    }
}
