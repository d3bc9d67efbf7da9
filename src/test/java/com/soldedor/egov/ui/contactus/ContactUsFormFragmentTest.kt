/*
 * In setUp, signs in an account with a first and last name on a stub server and adds the contact
 * form fragment to a bare AppCompatActivity, so each test starts on an empty form. One test fills
 * both required fields, submits, waits for the answer dialog and reads the message the server
 * recorded. The other leaves the message empty and checks that Submit stays disabled and that
 * nothing reaches the server.
 */
package com.soldedor.egov.ui.contactus

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import kotlinx.coroutines.runBlocking
import egov.server.StubServer
import egov.server.TestServer
import egov.server.routes.MoreRoutes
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

@RunWith(RobolectricTestRunner::class)
class ContactUsFormFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        val account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("first_name", "Juan")
        account.profile.addProperty("last_name", "Dela Cruz")
        // Signed in, as the sign-in screens leave it.
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
        val host = screens.build(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its Compose content exists before a test looks
        // for the fields.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ContactUsFormFragment()).commitNow()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aFilledFormIsSentAndAnswered() {
        // The text typed under Name * is what the server records as the subject, as the check at
        // the end shows.
        compose.onNodeWithText("Name *").performTextInput("Passport appointment")
        compose.onNodeWithText("Message *").performTextInput("I can't find a slot in Cebu.")
        compose.onNodeWithText("Submit").assertIsEnabled().performScrollTo().performClick()

        // Runs up to 200 rounds of looper idle, Compose idle and 25 ms of real sleep, about 5 s of
        // waiting. If no dialog shows, the loop simply ends and the assertions below fail.
        run wait@{
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.waitForIdle()
                if ((ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true) return@wait
                Thread.sleep(25)
            }
        }
        assertEquals(
            "Thank you! We received your message about \"Passport appointment\" (reference no. 1).",
            ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // single fails unless exactly one message was recorded, which matches reference no. 1 in
        // the answer.
        val sent = MoreRoutes.contactMessages(server).single()
        assertEquals("Passport appointment", sent.get("subject").asString)
        assertEquals("I can't find a slot in Cebu.", sent.get("message").asString)
    }

    @Test
    fun anEmptyFieldIsRefused() {
        compose.onNodeWithText("Name *").performTextInput("Passport appointment")
        // With the message empty, Submit is disabled, so no click is tried.
        compose.onNodeWithText("Submit").assertIsNotEnabled()
        assertEquals(0, MoreRoutes.contactMessages(server).size)
    }
}
