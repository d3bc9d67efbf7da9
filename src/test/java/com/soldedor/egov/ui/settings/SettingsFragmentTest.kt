/*
 * Runs the real dashboard activity under Robolectric against a stub server and walks into Settings
 * through the drawer menu. setUp creates a server account, issues it a token and stores that token
 * both in the app's activity tracker and in SessionDataStore, so the screens load as a signed-in
 * user. openSettings and settle carry every test: settle alternates fake-clock steps on the main
 * looper, Compose idling and short real sleeps until a condition holds, and current reads the top
 * screen from the dashboard's nested fragment manager. Two tests change the account's profile on
 * the server between taps, so each tap sees the new state.
 */
package com.soldedor.egov.ui.settings

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.services.suggested.SelteVioFragment
import com.soldedor.egov.ui.webview.WebViewActivity
import egov.server.StubServer
import egov.server.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.SessionData

// Settings, opened from the dashboard's menu: the suggested services open for a verified account,
// ask an unverified e-mail for its code, and offer a basic account identity verification, which
// accepting starts.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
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
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        // Signed in by e-mail, so the services ask for a verified e-mail.
        DictApplication.appActivityTracker.setUsername("juan@example.ph")
        // runBlocking makes setUp wait until the token is written before any activity is built.
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Gives up silently after ten seconds of real time; the assertion after each call is what
     * reports a timeout. Each round moves the fake clock 50 ms, lets Compose settle, and sleeps 20
     * ms so network and background threads can answer.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * The dashboard must hold exactly one fragment, else single throws, and the screens are
     * stacked in its child manager, so the last one is the one on top.
     */
    private fun current(activity: SuperDashboardActivity): Fragment? =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.lastOrNull()

    private fun openSettings(): SuperDashboardActivity {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        // The profile button opens the drawer menu; the wait below holds until its header is laid
        // out.
        activity.findViewById<View>(egov.app.R.id.profileFragment)!!.performClick()
        settle { activity.findViewById<View>(egov.app.R.id.drawerName) != null }
        // The menu's Settings row.
        (activity.findViewById<View>(egov.app.R.id.drawerName)!!.rootView.findViewsWithText("Settings").parent as View).performClick()
        settle { compose.onAllNodesWithText("Suggested eGovPH Services").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(SettingsFragment::class.java, current(activity)!!.javaClass)
        return activity
    }

    @Test
    fun suggestedServicesOpenForAVerifiedAccountAndAskOthersToVerifyTheirEmailOrIdentity() {
        val account = server.state.find("juan@example.ph")!!
        // With the identity level at Verified, the first tap below opens the services screen
        // directly, without any dialog.
        account.profile.addProperty("kyc_level", "Verified")
        val activity = openSettings()
        compose.onNodeWithText("Suggested eGovPH Services").performClick()
        settle { current(activity) !is SettingsFragment }
        assertEquals(SelteVioFragment::class.java, current(activity)!!.javaClass)
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the Compose content to come back too, since the next tap needs the row on
        // screen.
        settle { current(activity) is SettingsFragment && compose.onAllNodesWithText("Suggested eGovPH Services").fetchSemanticsNodes().isNotEmpty() }
        val settings = current(activity) as SettingsFragment
        // Opening the screen (twice by now) mails no code: only the e-mail check asks for one.
        assertEquals(0, server.state.outbox.size)

        // The same account is changed on the server and the next tap shows the e-mail dialog, so
        // the check reads the profile at tap time.
        account.profile.addProperty("email_verified", 0)
        compose.onNodeWithText("Suggested eGovPH Services").performClick()
        settle { settings.emailVerificationDialog?.isShowing == true }
        assertTrue(settings.emailVerificationBinding!!.textView1.text.contains("juan@example.ph"))
        // Counted before the tap so the wait below detects a new mail rather than any mail.
        val sent = server.state.outbox.size
        settings.emailVerificationDialog!!.window!!.decorView.findViewsWithText("Resend code").performClick()
        settle { server.state.outbox.size > sent }
        assertEquals("verify-email", server.state.outbox.last().purpose)
        // The sheet's buttons drop clicks in the clock's first second; the test's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.emailVerificationDialog!!.window!!.decorView.findViewsWithText("Cancel").performClick()
        // Checked at once, without settle: Cancel closes the dialog synchronously.
        assertFalse(settings.emailVerificationDialog!!.isShowing)

        // At the Basic level the same tap shows the identity verification dialog instead of the
        // e-mail one, though email_verified is still 0.
        account.profile.addProperty("kyc_level", "Basic")
        compose.onNodeWithText("Suggested eGovPH Services").performClick()
        settle { settings.kycVerificationDialog?.isShowing == true }
        settings.kycVerificationDialog!!.window!!.decorView.findViewsWithText("Verify Now").performClick()
        settle { current(activity) !is SettingsFragment }
        assertEquals("com.soldedor.egov.ui.kyc.id.KycValidIDFragment", current(activity)!!.javaClass.name)
    }

    @Test
    fun eachSettingOpensItsScreenAndTheNoticesOpenInTheWebView() {
        val activity = openSettings()
        // Each value is the class name below the app's ui package, joined into the full name on
        // the assertion line.
        mapOf(
            "Notification Settings" to "notifications.NotificationsFragment", "Change PIN" to "changepin.ChangePinFragment",
            "Fingerprint Authentication" to "biometrics.BiometricsFragment", "eGov AI" to "chatai.settings.SettingsChatAiFragment"
        ).forEach { (row, screen) ->
            compose.onNodeWithText(row).performClick()
            settle { current(activity) !is SettingsFragment }
            assertEquals("com.soldedor.egov.ui.$screen", current(activity)!!.javaClass.name)
            activity.onBackPressedDispatcher.onBackPressed()
            // Waits for the row's text as well, so the next row's click does not land on a screen
            // still being rebuilt.
            settle { current(activity) is SettingsFragment && compose.onAllNodesWithText(row).fetchSemanticsNodes().isNotEmpty() }
        }
        listOf("Privacy Notice" to "/privacy", "Terms and Conditions" to "/terms").forEach { (row, path) ->
            compose.onNodeWithText(row).performClick()
            // These rows start WebViewActivity rather than pushing a fragment; nextStartedActivity
            // takes the next recorded start off Robolectric's queue, so each loop step reads its
            // own intent.
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(row, page.getStringExtra("WebViewActivity.EXTRA_TITLE"))
            // Only the path is checked, so the test does not depend on the server address the
            // build points at.
            assertTrue(page.getStringExtra("WebViewActivity.EXTRA_REDIRECT_URL")!!.endsWith(path))
        }
    }

    @Test
    fun leavingRightAfterTheEmailIsVerifiedStaysClosed() {
        val account = server.state.find("juan@example.ph")!!
        account.profile.addProperty("kyc_level", "Verified")
        // Identity verified but e-mail not, so the tap leads to the e-mail dialog and a code is
        // mailed.
        account.profile.addProperty("email_verified", 0)
        val activity = openSettings()
        val settings = current(activity) as SettingsFragment
        compose.onNodeWithText("Suggested eGovPH Services").performClick()
        // Waits for the mailed code too, since the field can only be filled once the server has
        // issued it.
        settle { settings.emailVerificationDialog?.isShowing == true && server.state.lastOtp("juan@example.ph") != null }
        // Entering the code is the only step the test takes; the screen goes on to show the
        // success text awaited below.
        settings.emailVerificationBinding!!.txtEmail.setText(server.state.lastOtp("juan@example.ph"))
        val verified = ArrayList<View>()
        // The lookup fills the list as a side effect and the condition reads it afterwards; the
        // success text is looked for in the most recent dialog.
        settle { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(verified, "Email Verified", View.FIND_VIEWS_WITH_TEXT); verified.isNotEmpty() }

        // Back before the success dialog's three seconds are up: the delayed step to identity
        // verification must not run on the closed screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Four seconds on the fake clock passes the three-second delay, so any delayed step still
        // queued would run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(current(activity) !is SettingsFragment)
    }

    /**
     * Single-argument helper around the list-filling View.findViewsWithText; single throws unless
     * exactly one view carries the text, so a duplicate or missing button fails loudly.
     */
    private fun View.findViewsWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single()
    }
}
