/*
 * Opens the dashboard's navigation graph on a chosen screen inside a bare AppCompatActivity, with
 * a test server holding one account. Setup fills the account's profile and stores its token before
 * any screen opens. Tests poll until the wanted text, dialog or view-model state appears: they
 * idle the main looper and sleep briefly between checks, because the screens' requests finish on
 * other threads.
 */
package com.soldedor.egov.ui.account

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.digitalid.ComposeScreen
import com.soldedor.egov.ui.profile.edit.mobile.ProfileEditMobileFragment
import egov.app.R
import egov.server.StubServer
import egov.server.TestServer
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

// The signed-in user's personal information, and the check before the photo can change.
@RunWith(RobolectricTestRunner::class)
class PersonalInformationTest {
    /**
     * OpenScreens closes every activity built through it when each test ends.
     */
    @get:Rule(order = 1)
    val screens = OpenScreens()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.com")
        account.profile.addProperty("first_name", "JUAN")
        account.profile.addProperty("last_name", "DELA CRUZ")
        account.profile.addProperty("birth_date", "1990-03-05")
        account.profile.addProperty("nationality", "Filipino")
        account.profile.addProperty("address", "1 Rizal St, Manila")
        account.profile.addProperty("kyc_level", "Fully Verified")
        val token = server.state.issueToken(account)
        runBlocking { SessionDataStore(ApplicationProvider.getApplicationContext()).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 1000 times, about ten seconds of sleeps, and returns as soon as the text shows.
     * It does not fail on timeout and leaves that to the assertions after it.
     */
    private fun ComposeScreen.waitFor(text: String) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (hasText(text)) return
            Thread.sleep(10)
        }
    }

    /**
     * Set in setUp. Tests change its profile before opening a screen, and the server then serves
     * the changed values.
     */
    private lateinit var account: egov.server.ServerState.Account

    // The dashboard's graph, started on the given screen.
    private fun open(start: Int): Pair<ComposeScreen, NavHostFragment> {
        val activity: FragmentActivity = screens.build(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be used on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        // The start destination is changed on the inflated graph before the graph is set on the
        // controller. That way the first screen shown is the requested one, not the graph's own
        // start.
        val graph = host.navController.navInflater.inflate(R.xml.mobile_navigation)
        graph.setStartDestination(start)
        host.navController.graph = graph
        return ComposeScreen { activity.window.decorView } to host
    }

    private fun openAndTapChangePhoto(): Pair<ComposeScreen, Dialog?> {
        val screen = open(R.id.personalInformationFragment).first
        screen.waitFor("JUAN DELA CRUZ")

        screen.click("Change photo")
        var alert: Dialog? = null
        // Runs all 1000 rounds even after the alert is found; it only stops sleeping then, so
        // posted work keeps running.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            alert = alert ?: ShadowDialog.getShownDialogs().firstOrNull { it is AlertDialog && it.isShowing }
            if (alert == null) Thread.sleep(10)
        }
        return screen to alert
    }

    private fun Dialog.texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the view tree depth first, so texts come in layout order. Buttons are TextViews,
        // which is why button labels such as Proceed appear in the list.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(window!!.decorView).filter { it.isNotEmpty() }
    }

    @Test
    fun personalInformationShowsTheProfileAndChecksThePhotoChange() {
        val (screen, dialog) = openAndTapChangePhoto()
        assertTrue(screen.texts().toString(), screen.hasText("JUAN DELA CRUZ"))
        assertTrue(screen.texts().toString(), screen.hasText("juan@example.com"))
        assertTrue(screen.texts().toString(), screen.hasText("1 Rizal St, Manila"))
        assertTrue(dialog != null && dialog.isShowing)
        // With no picture_updated_at in the profile, the dialog allows the change and offers
        // Proceed.
        assertEquals(listOf("Change Profile Photo", "You can change your profile photo once a month.", "Proceed"), dialog!!.texts())
    }

    @Test
    fun photoChangedThisMonthCannotChangeAgain() {
        // A photo update stamped now falls in the current month, so the dialog refuses and offers
        // Cancel instead.
        account.profile.addProperty("picture_updated_at", System.currentTimeMillis())
        val (_, dialog) = openAndTapChangePhoto()
        assertEquals(listOf("Change Profile Photo", "You have already changed your profile photo this month.", "Cancel"), dialog!!.texts())
    }

    // A profile whose birth date is empty still shows its personal information.
    @Test
    fun anEmptyBirthDateStillShowsThePersonalInformation() {
        account.profile.addProperty("birth_date", "")
        // An error is kept here rather than handed to the app's crash handler, which loops the
        // main looper for good.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        var error: Throwable? = null
        // The handler keeps the error so the assertion message can show it. The finally block
        // restores the app's handler even when the assertion fails.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> error = e }
        try {
            val screen = open(R.id.personalInformationFragment).first
            screen.waitFor("JUAN DELA CRUZ")
            assertTrue(error.toString(), error == null && screen.hasText("JUAN DELA CRUZ"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler)
        }
    }

    // Account Settings → Personal Information for a pending basic account whose local number is
    // unverified: the code is texted, and "Change" in the sheet opens the mobile-number edit screen.
    @Test
    fun changeInTheVerificationSheetOpensTheMobileNumberEdit() {
        // The OTP is later looked up under this same +63 form of the number.
        account.mobile = "+639171234567"
        account.profile.addProperty("kyc_level", "Basic")
        account.profile.addProperty("profile_status", "PENDING")
        account.profile.addProperty("mobile_verified", 0)
        val (screen, host) = open(R.id.settingsAccountFragment)
        // Gives the AccountFragment's loaded profile, or null while the screen or its data is not
        // ready.
        fun profile() = (host.childFragmentManager.fragments.lastOrNull() as? AccountFragment)?.viewModel?.state?.value?.profile
        // Waits up to ten seconds for the profile, so Personal Information is tapped only after
        // the account data has loaded.
        var end = System.currentTimeMillis() + 10_000
        while (profile() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        screen.click("Personal Information")
        var sheet: android.app.AlertDialog? = null
        end = System.currentTimeMillis() + 10_000
        // Polls for a showing platform AlertDialog for up to ten seconds. On timeout sheet stays
        // null and the !! below fails the test.
        while (sheet == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            sheet = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().firstOrNull { it.isShowing }
            Thread.sleep(10)
        }
        // The server holds an OTP for the number only if opening the sheet texted a code.
        assertTrue(server.state.lastOtp("+639171234567") != null)

        val change = sheet!!.getButton(android.app.AlertDialog.BUTTON_NEUTRAL)
        assertEquals("Change", change.text.toString())
        change.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checks both the controller's destination and the fragment actually shown.
        assertEquals(R.id.profileEditMobileFragment, host.navController.currentDestination?.id)
        assertEquals(ProfileEditMobileFragment::class.java, host.childFragmentManager.fragments.last().javaClass)
    }
}
