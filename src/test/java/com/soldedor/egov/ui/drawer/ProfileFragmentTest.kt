/*
 * Tests the dashboard's Menu tab against a stub server, with the holder signed in through the
 * tracker and the session store in setUp. openMenuTab builds the dashboard, taps the Menu tab and
 * waits for ProfileFragment. settle idles both the main looper and Compose until a condition holds
 * or 10 seconds pass. Rows are reached through the ProfileBaseBinding found from the drawerName
 * view. A screen opened from a row is identified by the class name of the top child fragment.
 * backToMenu goes back through the back dispatcher and looks up the menu fragment again instead of
 * reusing the earlier reference.
 */
package com.soldedor.egov.ui.drawer

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import app.binding.ProfileBaseBinding
import androidx.databinding.DataBindingUtil
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.ui.OpenScreens
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.drawer.logout.LogoutFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.SessionData

// The dashboard's Menu tab: the holder's profile from the server, and its rows.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @get:Rule(order = 1)
    val screens = OpenScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * Kept so a test can change the profile before opening the tab and read it back after the
     * server updates it.
     */
    private lateinit var account: egov.server.ServerState.Account

    @Before
    fun setUp() {
        server = TestServer.start()
        account = server.state.createAccount("09171234567", "juan@example.ph")
        account.profile.addProperty("first_name", "Juan")
        account.profile.addProperty("kyc_level", "Verified")
        val token = server.state.issueToken(account)
        DictApplication.appActivityTracker.saveSession(SessionData(token = token, loggedIn = true))
        runBlocking { SessionDataStore(DictApplication.instance).setSessionToken(token) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each round moves the looper clock on by 50 ms, waits for Compose and sleeps 20 ms so replies
     * from other threads can arrive; it gives up quietly after 10 seconds.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun openMenuTab(): Pair<SuperDashboardActivity, ProfileFragment> {
        val activity = screens.build(SuperDashboardActivity::class.java).setup().get()
        activity.findViewById<View>(egov.app.R.id.profileFragment)!!.performClick()
        settle { current(activity) is ProfileFragment }
        return activity to current(activity) as ProfileFragment
    }

    private fun backToMenu(activity: SuperDashboardActivity): ProfileFragment {
        activity.onBackPressedDispatcher.onBackPressed()
        settle { current(activity) is ProfileFragment }
        val menu = current(activity) as ProfileFragment
        settle { menu.profile != null }
        return menu
    }

    /**
     * single() requires the dashboard to have exactly one top-level fragment; the last of its
     * children is the screen on top.
     */
    private fun current(activity: SuperDashboardActivity): Fragment? =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.lastOrNull()

    /**
     * The binding is found from a view inside it; error() ends the test if the view has none.
     */
    private fun bindingOf(fragment: ProfileFragment): ProfileBaseBinding =
        DataBindingUtil.findBinding<ProfileBaseBinding>(fragment.requireView().rootView.findViewById<View>(egov.app.R.id.drawerName)!!)
            ?: error("no profile binding")

    /**
     * Searches depth-first and returns the first EditText found, here the code field of the
     * dialog.
     */
    private fun editTextIn(view: View): android.widget.EditText? = when (view) {
        is android.widget.EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theMenuTabShowsTheProfileAndItsRowsOpenSettingsAndLogout() {
        val (activity, fragment) = openMenuTab()
        settle { fragment.profile != null }
        val binding = bindingOf(fragment)
        // The binding's field names do not match what they show: emailText holds the greeting,
        // versionText the number and balanceText the email.
        assertEquals("Hi, Juan", binding.emailText.text.toString())
        assertEquals("09171234567", binding.versionText.text.toString())
        assertEquals("juan@example.ph", binding.balanceText.text.toString())

        // The settings row opens the settings screen.
        binding.helpLayout.performClick()
        settle { current(activity) !is ProfileFragment }
        // The class is compared by name because the settings fragment type is not imported here.
        assertEquals("com.soldedor.egov.ui.settings.SettingsFragment", current(activity)!!.javaClass.name)

        // Back on the menu, the log-out row asks for confirmation.
        val menu = backToMenu(activity)
        bindingOf(menu).logoutLayout.performClick()
        // The log-out row adds LogoutFragment as a child of the menu under this tag.
        settle { menu.childFragmentManager.findFragmentByTag("LogoutFragment") != null }
        assertEquals(LogoutFragment::class.java, menu.childFragmentManager.findFragmentByTag("LogoutFragment")!!.javaClass)
    }

    @Test
    fun theHomeAccountWalletAndCreditsRowsGoHomeOpenTheAccountOrSayComingSoon() {
        val (activity, fragment) = openMenuTab()
        settle { fragment.profile != null }

        // The given binding wires Home to profileLayout, Account to rootLayout, Wallet to
        // menuLayout and Credits to homeLayout.
        // Wallet and Credits have no screen yet: each shows the coming-soon dialog.
        for (row in listOf(bindingOf(fragment).menuLayout, bindingOf(fragment).homeLayout)) {
            val before = ShadowDialog.getLatestDialog()
            row.performClick()
            // Waits for a dialog other than the one seen before the click, so the previous row's
            // dialog does not count.
            settle { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
            val dialog = ShadowDialog.getLatestDialog()!!
            assertEquals("Coming Soon!", dialog.findViewById<android.widget.TextView>(egov.app.R.id.comingSoonTitle)!!.text.toString())
            dialog.dismiss()
        }

        // Account opens Account Settings.
        bindingOf(fragment).rootLayout.performClick()
        settle { current(activity) !is ProfileFragment }
        assertEquals("com.soldedor.egov.ui.account.AccountFragment", current(activity)!!.javaClass.name)

        // Back on the menu, Home selects the dashboard's home tab.
        val menu = backToMenu(activity)
        bindingOf(menu).profileLayout.performClick()
        settle { current(activity) !is ProfileFragment }
        // Both the selected bottom-navigation item and the fragment on top show the home tab.
        assertEquals(egov.app.R.id.nav_home, activity.bottomNavigation().selectedItemId)
        assertEquals("com.soldedor.egov.ui.home.HomeFragment", current(activity)!!.javaClass.name)
    }

    @Test
    fun aBasicAccountWithAnUnverifiedEmailIsGreetedAndVerifiesItFromTheMenu() {
        // Set before the tab opens, so the first profile fetch already sees a Basic account with
        // an unverified email.
        account.profile.addProperty("kyc_level", "Basic")
        account.profile.addProperty("email_verified", 0)
        val (_, fragment) = openMenuTab()
        settle { fragment.profile != null }
        val binding = bindingOf(fragment)
        // For this account the greeting and the second line change, and nameText appears as the
        // resend action.
        assertEquals("Welcome", binding.emailText.text.toString())
        assertEquals("Verify your account", binding.versionText.text.toString())
        assertEquals(View.VISIBLE, binding.nameText.visibility)

        // Resend mails a code, shows that it was sent and asks for the code.
        binding.nameText.performClick()
        // The click swaps nameText for statusText, and the code dialog opens.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, binding.nameText.visibility)
        assertEquals(View.VISIBLE, binding.statusText.visibility)
        // Reads the code the stub server recorded for this email, as the user would read it from
        // the mail.
        val code = server.state.lastOtp("juan@example.ph")!!
        val codeDialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        editTextIn(codeDialog.window!!.decorView)!!.setText(code)
        codeDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()

        // The code dialog is replaced by the dialog with the result message.
        settle { ShadowDialog.getLatestDialog() !== codeDialog }
        val message = ShadowDialog.getLatestDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals("Your email address is verified.", message?.text?.toString())
        // The server's stored profile now marks the email as verified.
        assertEquals(1, account.profile.get("email_verified").asInt)
        // The profile is read again a moment later: the resend action is gone for good.
        settle { fragment.profile?.hasEmailVerified() == true }
        assertTrue(fragment.profile!!.hasEmailVerified())
        assertEquals(View.GONE, binding.nameText.visibility)
    }
}
